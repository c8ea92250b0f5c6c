/*
 * Resolves contacts for one fish per call. resolveCollisions walks the object list and dispatches
 * each other object by kind: bonus enemies, clams and monsters have their own handlers, a
 * FishingPlayer handles its mouth pull, and other fish of different levels go to resolvePair when
 * the fish outranks the other and resolveReverse when it is outranked. applyTraps and applyPickups
 * are separate passes over item lists, traps affecting any eligible fish and pickups granting
 * effects to the player. Results are expressed as state changes on objects and as additions or
 * removals in the scene and item lists.
 */
package unnamed;

public class CollisionHandler {

    public static void handleBonusEnemy(Fish fish, BonusEnemy e) {
        // Fish of types 5, 6 and 15 are unaffected; any other whose body overlaps the bonus
        // enemy's is put into state 3.
        int t = fish.getType();
        if (t == 5 || t == 6 || t == 15) {
            return;
        }

        Rect body = fish.getBodyRect();
        Rect eb = e.getBodyRect();
        if (body.intersects(eb)) {
            fish.setState(3);
        }
    }

    public static void handleClam(Fish fish, Clam clam, GameView scene, ItemBox items, ObjectList objs) {
        switch (clam.state) {
            case 9: {
                // In state 9 the pearl is released once: hasPearl drops from 1 to 0 after it is
                // added to the scene and item list, so later calls add nothing.
                ItemSprite pearl = clam.pearl;
                if (clam.hasPearl == 1 && pearl != null) {
                    scene.addObject(pearl);
                    clam.hasPearl = 0;
                    items.add(pearl);
                }

                break;
            }
            case 12: {
                // State 12 withdraws the pearl from scene and items before clearing the reference,
                // so it leaves both lists even if never collected; an overlapping fish then goes
                // to state 4 unless it is a bonus enemy or a bagged player.
                ItemSprite pearl = clam.pearl;
                if (pearl != null) {
                    scene.removeObject(pearl);
                    items.remove(pearl);
                }

                clam.pearl = null;

                if (fish instanceof BonusEnemy) {
                    return;
                }

                else if (clam.getBodyRect().intersects(fish.getBodyRect())) {
                    if (fish instanceof FishingPlayer) {
                        FishingPlayer sharky = (FishingPlayer) fish;
                        if (sharky.isInBag()) {
                            return;
                        }
                    }

                    fish.setState(4);
                }

                break;
            }
            default:
                break;
        }

    }

    public static void handleMonster(FishingPlayer fish, Monster e) {
        if (e.updateHitBoxes() == null) {
            return;
        }

        // Each active hit box touching the player's mouth hurts the monster (0 damage for type 23,
        // 1 otherwise), sets the player to state 1 and makes the monster target it; the box is
        // then deactivated so it cannot hit again until reactivated.
        for (int i = 0; i < e.updateHitBoxes().length; i++) {
            if (e.updateHitBoxes()[i] != null && e.hitBoxes[i].isActive() && e.updateHitBoxes()[i].intersects(fish.getMouthRect())) {

                if (e.getType() == 23) {
                    e.takeDamage(0);
                } else {
                    e.takeDamage(1);
                }

                fish.setState(1);
                e.setTarget(fish);
                e.hitBoxes[i].setActive(false);
            }
        }

        if (e instanceof Launcher) {
            Launcher l = (Launcher) e;
            // An active bolt hits an unhooked player when either box origin or its centre lies
            // inside the player's body, putting the player in state 4.
            for (int i = 0; i < l.missiles.length; i++) {
                ElectricEffect bolt = l.missiles[i];
                if (bolt != null && bolt.isActive() && !fish.isHooked()) {
                    if (fish.getBodyRect().contains(bolt.getFirstBox().x, bolt.getFirstBox().y)
                        || fish.getBodyRect().contains(bolt.getSecondBox().x, bolt.getSecondBox().y)
                        || fish.getBodyRect().contains(bolt.getCenter().x, bolt.getCenter().y)) {
                            fish.setState(4);
                    }
                }
            }
        }
    }

    public static void resolveCollisions(ObjectList objs, ItemBox items, ItemBox dyn, Fish fish, GameView scene) {
        if (fish == null || objs == null) {
            return;
        }

        for (int i = 0; i < objs.size(); i++) {
            Fish e = objs.get(i);
            // Null entries, the fish itself and objects in state 4 are skipped; the else-if chain
            // sends each object down one branch, with kind checks before level checks.
            if (e != null && !fish.sameAs(e) &&
                e.state != 4) {
                if (e instanceof BonusEnemy) {
                    BonusEnemy se = (BonusEnemy) e;
                    handleBonusEnemy(fish, se);
                }

                else if (e instanceof Clam) {
                    Clam clam = (Clam) e;
                    handleClam(fish, clam, scene, items, objs);
                }

                else if (e instanceof Monster) {
                    Monster  m = (Monster) e;
                    if (fish instanceof FishingPlayer) {
                        handleMonster((FishingPlayer) fish, m);
                    }
                }

                else if (fish instanceof FishingPlayer) {
                    // A player in state 5 whose mouth overlaps the other disarms a stalker, pulls
                    // a lower-level sprite toward the middle of the mouth's left edge and sets the
                    // object's rest time to 25; players never reach the level comparison below.
                    if (fish.state == 5 && fish.overlapsMouth(e)) {
                        Rect mouth = fish.getMouthRect();
                        if (e instanceof StalkerSprite) {
                            ((StalkerSprite) e).armed = false;
                        }
                        if (e.getLevel() < fish.getLevel()) {
                            ((ChaserSprite) e).setTarget(mouth.x, mouth.y + mouth.height / 2);
                        }

                        e.setRestTime(25);
                    }

                    continue;
                }

                else if (fish.getLevel() != e.getLevel()) {
                    if (fish.getLevel() > e.getLevel()) {
                        resolvePair(fish, e, scene, objs, dyn);
                        continue;
                    }

                    else if (fish.getLevel() < e.getLevel()) {
                        resolveReverse(fish, e, scene, dyn);
                        continue;
                    }
                }
            }
        }
    }

    public static void resolvePair(Fish player, Fish e, GameView world, ObjectList objs, ItemBox dyn) {
        if (e == null) {
            return;
        }

        // player is the higher-level fish here. If it cannot eat e, a chasing player whose mouth
        // reaches a FishingPlayer tries to chase it, and when both mouths overlap the smaller fish
        // may strike back with tryAttack.
        if (!player.tryEat(e)) {
            if (player instanceof ChaserSprite) {
                if (player.overlapsMouth(e) && e instanceof FishingPlayer) {
                    ((ChaserSprite) player).tryChase(e);
                }
            }

            if (player.overlapsMouth(e) && e.overlapsMouth(player)) {
                if (((ChaserSprite) e).tryAttack(player)) {

                    // A successful type 5 attacker leaves a TimedEffect built with item index 14,
                    // the index applyTraps treats as a bubbling trap, at x - 20 in mode 1
                    // (rightward in ChaserSprite.setMode) and x + 10 otherwise, on layer 3 and in
                    // both the world and dyn.
                    switch (e.getType()) {
                        case 5: {
                            TimedEffect effect;
                            if (e.getMode() == 1) {
                                effect = new TimedEffect(14, e.getX() - 20, e.getY());
                            } else {
                                effect = new TimedEffect(14, e.getX() + 10, e.getY());
                            }
                            effect.layer = 3;
                            world.addObject(effect);
                            dyn.add(effect);
                            break;
                        }
                    }
                }
            }
        }
    }

    public static void resolveReverse(Fish player, Fish e, GameView world, ItemBox dyn) {
        if (e == null) {
            return;
        }

        if (player.getLevel() == e.getLevel()) {
            return;
        }

        // player is the lower-level fish. A chasing player attacks only when each mouth overlaps
        // the other, spawning the same type 5 effect as resolvePair, and returns whether or not it
        // attacked.
        if (player instanceof ChaserSprite) {
            if (e.overlapsMouth(player)) {
                if (player.overlapsMouth(e)) {
                    if (((ChaserSprite) player).tryAttack(e)) {
                        switch (player.getType()) {
                            case 5: {
                                TimedEffect effect;
                                if (player.getMode() == 1) {
                                    effect = new TimedEffect(14, player.getX() - 20, player.getY());
                                } else {
                                    effect = new TimedEffect(14, player.getX() + 10, player.getY());
                                }
                                effect.layer = 3;
                                world.addObject(effect);
                                dyn.add(effect);
                                break;
                            }
                        }
                    }
                }
            }

            return;
        }

        // A FishingPlayer that the larger fish cannot eat is chased by it when inside its mouth
        // area.
        if (player instanceof FishingPlayer) {
            if (!e.tryEat(player)) {
                if (e.overlapsMouth(player)) {
                    ((ChaserSprite) e).tryChase(player);
                }
            }
        }
    }

    public static void applyTraps(Fish fish, ItemBox items) {
        if (fish == null || fish instanceof BonusEnemy ||
            fish instanceof PhasingSprite || items == null) {
            return;
        }

        // Bonus enemies, phasing sprites, clams, types 5 and 6, and a player that is bagged, in
        // state 6 or hooked ignore all traps.
        int t = fish.getType();

        if (t == 6 || t == 5 || fish instanceof Clam) {
            return;
        }

        if (fish instanceof FishingPlayer) {
            FishingPlayer sharky = (FishingPlayer) fish;
            if (sharky.isInBag() || sharky.state == 6 || sharky.isHooked()) {
                return;
            }
        }

        for (int i = 0; i < items.size(); i++) {
            ItemSprite effect = items.get(i);
            if (effect == null || !effect.isActive()) {
                continue;
            }

            switch (effect.itemIndex) {
                // Item 14 is one-shot: it turns on bubbling for the first eligible fish touching
                // it and deactivates.
                case 14: {
                    if (fish.getBodyRect().intersects(effect.getBounds())) {
                        fish.setBubbling(true);
                        effect.setActive(false);
                    }

                    break;
                }
                case 10: {
                    // A type 23 walker with no target pounces when its feeler touches item 10;
                    // body contact sets the item to state 4 and deals 2 damage to a monster or
                    // puts any other fish into state 4, which resolveCollisions skips. For the
                    // player a hit is also recorded and a sound played.
                    if (fish.getType() == 23 && ((Walker) fish).target == null) {
                        if (fish.getFeelerRect().intersects(effect.getBounds())) {
                            ((ChaserSprite) fish).tryPounce();
                        }
                    }

                    if (fish.getBodyRect().intersects(effect.getBounds())) {
                        if (fish instanceof FishingPlayer) {
                            Globals.recordHit();
                            StageAudio.playKc();
                        }

                        effect.setState(4);

                        if (fish instanceof Monster) {
                            ((Monster) fish).takeDamage(2);
                        } else {
                            fish.setState(4);
                        }
                    }
                    break;
                }
            }
        }
    }

    public static void applyPickups(Fish player, ItemBox items, GameView world) {
        if (player == null || items == null) {
            return;
        }

        // player is cast to FishingPlayer for every item that passes the filters, so only a
        // FishingPlayer may be passed. Items are skipped when null, inactive, in state 2 or
        // outside the viewport.
        for (int i = 0; i < items.size(); i++) {
            ItemSprite effect = items.get(i);
            if (effect == null || !effect.isActive() || effect.state == 2) {
                continue;
            }

            Rect hit = effect.getBounds();
            Rect view = world.viewport;

            // only items inside the visible area are considered
            if (!hit.intersects(view)) {
                continue;
            }

            FishingPlayer sharky = (FishingPlayer) player;
            // A player in state 5 draws items touching its head toward its mouth with moveTo(...,
            // 4, 25); collection itself is decided by tryCatchBubble.
            if (sharky.state == 5 && hit.intersects(sharky.getHeadRect())) {
                effect.moveTo(player.getMouthRect().x, player.getMouthRect().y, 4, 25);
            }

            if (sharky.tryCatchBubble(effect)) {
                Globals.recordPickup();

                switch (effect.itemIndex) {
                    case 12: {
                        sharky.addShields(1);
                        break;
                    }
                    case 5: {
                        // Bags every other object in the viewport except the player, clams,
                        // bouncing items and timed effects; fish must also be lower level than the
                        // player and not of type 0 or 3. The bag flag is set even when nothing was
                        // added.
                        Rect v = world.viewport;
                        for (int j = 0; j < world.frontObjects.size(); j++) {
                            Actor2 e = (Actor2) world.frontObjects.get(j);
                            if (e != null && !(e instanceof FishingPlayer) && !(e instanceof Clam) &&
                                !(e instanceof BouncingItem) && !(e instanceof TimedEffect)) {
                                if (!(e instanceof Fish) || (((Fish) e).getLevel() < player.getLevel()
                                    && ((Fish) e).getType() != 0
                                    && ((Fish) e).getType() != 3)) {
                                    if (!e.equals(effect) && v.intersects(e.getX(), e.getY(), e.getWidth(), e.getHeight())) {
                                        sharky.addItem(e);
                                    }
                                }
                            }
                        }
                        sharky.setInBag(true);
                        break;
                    }
                    case 7: {
                        sharky.addWeight(30);
                        break;
                    }
                    case 13: {
                        sharky.setFishingState(true);
                        break;
                    }
                    case 6: {
                        // Adds 10 to the score and its display, marks state dirty and saves the
                        // record right away.
                        GameScreen.score += 10;
                        GameScreen.scoreDisplay.addScore(10);
                        GameScreen.dirtyState = true;
                        GameScreen.saveRecord();
                        break;
                    }
                    case 9: {
                        Globals.addLives(1);
                        break;
                    }
                    case 11: {
                        break;
                    }
                    case 2: {
                        // Gold is added only while aiming, but a shot is queued either way.
                        if (GameScreen.aiming) {
                            GameScreen.gold += 1;
                        }

                        GameScreen.pendingShot = true;
                        break;
                    }
                    case 4: {
                        sharky.setReeling(true);
                        break;
                    }
                    case 3: {
                        // Same as item 13 plus a reel limit of 250.
                        sharky.setFishingState(true);
                        sharky.reelLimit = 250;
                        break;
                    }
                    // Index 11 has no effect; unknown indices print a separator line.
                    default: {
                        System.out.println("================");
                    }
                }
            }
        }
    }
}
