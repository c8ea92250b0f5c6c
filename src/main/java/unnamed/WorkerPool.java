package unnamed;

/**
 * A single worker thread that runs background tasks from a fixed number of slots.
 */
public class WorkerPool implements Runnable {

    /**
     * Task slots waiting to be executed.
     */
    private Task slots[];

    /**
     * Indicates whether the worker thread was stopped.
     */
    private boolean stopped = true;

    private static Object lock;

    private static WorkerPool instance;

    /**
     * Creates a new worker pool.
     */
    private WorkerPool() {
        lock = new Object();
        stopped = false;
    }
    
    /**
     * nSlots must be positive. Replaces the slot array and starts a thread running run().
     */
    public void start(int nSlots)
    {
        if(nSlots>0 == false)
            throw new RuntimeException("Size of pool cannot be less than or equal 0");
        slots = new Task[nSlots];
        stopped = false;
        (new Thread(this)).start();
    }

    /**
     * Add new task to execute.
     */
    public void submit(Task submitTask) {
        // no available slots, ignore
        if (slots == null) {
            return;
        }

        // check for a free task slot
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] != null) {
                continue;
            }

            // slot found, insert the task and wake the worker
            try {
                synchronized (lock) {
                    slots[i] = submitTask;
                    // The notify is done under the same lock the worker waits on, so a waiting
                    // worker wakes up.
                    lock.notify();
                }
            } catch (Exception e) {

                // retry the notification
                try {
                    synchronized (lock) {
                        lock.notify();
                    }

                } catch (Exception e2) {
                }
            }
            break;
        }
    }

    /**
     * Loop that checks for new tasks to execute.
     */
    public void run() {
        while (!stopped) {
            // run tasks until a pass finds none, then wait
            while (true) {
                boolean ranTask = false;
                int i = 0;
                while (i < slots.length) {
                    if (slots[i] != null) {
                        // execute task
                        slots[i].execute();
                        slots[i] = null;
                        ranTask = true;
                    }
                    i++;
                }

                // wait for next task if there are no pending requests
                if (!ranTask) {
                    try {
                        // wait unless a task came in (or a stop) since the pass
                        synchronized (lock) {
                            for (i = 0; i < slots.length && slots[i] == null; i++) {
                            }
                            if (i == slots.length && !stopped) {
                                lock.wait();
                            }
                        }

                    } catch (Exception e) {
                        // fall through to the stop check
                    }
                    break;
                }
            }

        }
    }

    public static WorkerPool getInstance() {
        if (instance == null) {
            instance = new WorkerPool();
        }
        return instance;
    }

    /**
     * Called to stop the worker thread.
     */
    public void stop() {
        // A running pass finishes first. The notify wakes a waiting worker so it can see the flag.
        stopped = true;
        synchronized (lock) {
            lock.notify();
        }
    }
}
