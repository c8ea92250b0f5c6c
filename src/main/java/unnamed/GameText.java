/*
 * Holds the game's fixed Vietnamese display text as static fields: gem names, credits, help, shop
 * item descriptions, gameplay hints and two yes/no prompts. There are no methods, so callers read
 * the fields directly. The item descriptions are built from GameConfig.price when the class is
 * first initialized.
 */
package unnamed;

public class GameText extends GameInfoBase
{

    /**
     * Four gem names, at indices 0 to 3.
     */
    public static final String[] gemNames = { "Ngọc Trai Vàng", "Kim Cương",
            "Hồng Ngọc", "Pha Lê Tím" };

    /**
     * Each row starts with a heading followed by one or two entries, so rows have length 2 or 3.
     * Code that reads them must not assume a fixed width.
     */
    public static final String[][] creditLines =
    {
	    { "Cá lớn - Cá bé v1.0", "2011 Example Studio," },
	    { "Thông tin và hỗ trợ", "http://support.example" },
	    { "Kịch Bản Và Âm Thanh", "Trần Bảo Long" },
	    { "Lập Trình", "Lê Ngọc Mai", "Đỗ Khánh Duy" },
	    { "Đồ Họa", "Võ Gia Khang", "Bùi Kim Yến" },
	    { "Kiểm Định", "Hồ Đức Tài" } };

    /**
     * A single string whose lines are split by \n.
     */
    public static final String[] helpText =
    { "Cách chơi:\n- Di chuyển: phím 2,4,6,8 hoặc phím mũi tên tương ứng.\n- Hút cá: phím 5 hoặc phím tròn giữa. \n-Chú ý: đừng hút cá to hơn mình nhé." };

    /**
     * Prices are read from GameConfig.price[0], [1] and [2] and joined into these strings once, at
     * class initialization, so a price changed later at runtime does not appear here. The pack
     * sizes 3, 2 and 1 are fixed in this text.
     */
    public static final String[] itemDescriptions =
    {
	    "Thuốc Giải: giúp cá trở lại trạng thái bình thường ngay lập tức sau khi bị trúng độc. Giá: "
		    + GameConfig.price[0]
		    + " kim cương/"
		    + 3 + " bình.",
	    "Cá Hộ Vệ : gọi 1 cá nhỏ bơi bên cạnh, mỗi con sẽ cản được 1 lần tấn công của kẻ thù hoặc bom nổ. Giá: "
		    + GameConfig.price[1]
		    + " kim cương/"
		    + 2 + " con.",
	    "Cá Mập : Biến thành cá mập trong 20 giây và khiến mọi kẻ thù đều khiếp sợ. Giá: "
		    + GameConfig.price[2]
		    + " kim cương/"
		    + 1 + " cái." };

    /**
     * Thirteen hints. Within each one, '@' separates segments, and a {i} segment comes before
     * every sentence.
     */
    public static final String[] itemHints =
    {
	    "{i}@Lấy đủ 3 ngôi sao, bạn sẽ được thưởng 1 mạng chơi.@{i}@Biểu tượng siêu nhân giúp cá biến lớn trong 10 giây.@{i}@Lấy trái tim sẽ được thưởng 1 mạng chơi.@{i}@Kim cương dùng để mua vật phẩm trong cửa hàng",
	    "{i}@Sấm sét giúp tăng tốc độ di chuyển trong một khoảng thời gian ngắn. @{i}@Chú ý: Không thể tấn công cá nóc từ phía trước khi nó đang phình gai.",
	    "{i}@Biểu tượng hàm răng giúp cá tự động lao đến ăn tất cả kẻ thù nhỏ hơn bạn trong màn hình với tốc độ nhanh.@{i}@Chú ý: nếu chạm phải bom sẽ bị chết.@{i}@Dính mực do cá mực phun ra sẽ bị đi chậm trong 10 giây.@{i}@Chạm vào sứa điện sẽ bị giựt trong 5 giây.",
	    "{i}@Lấy ngọc trai để lớn nhanh hơn, nhưng có thể bị con trai kẹp chết.",
	    "{i}@Cá mập beo là kẻ thù nguy hiểm, hãy tránh xa!",
	    "{i}@Ăn trúng cá độc bạn sẽ bị mất phương hướng và đi ngược trong khoảng 10 giây.",
	    "{i}@Điểm yếu của kẻ thù nằm ở phần đuôi, hãy cố gắng tấn công và chạy thật nhanh. ",
	    "{i}@Điểm yếu của kẻ thù nằm ở phần đuôi và vây trên, hãy cố gắng tấn công và chạy thật nhanh.",
	    "{i}@Chạm vào sứa điện sẽ bị giựt trong 5 giây.",
	    "{i}@Ăn được cá vàng sẽ lớn nhanh hơn đấy.",
	    "{i}@Điểm yếu của kẻ thù nằm ở phần đuôi, hãy cố gắng tấn công và né tránh tia điện do kẻ thù phóng ra.",
	    "{i}@Cá Mập không có điểm yếu, nhưng bạn có thể dụ nó lao vào ngư lôi để tiêu diệt.",
	    "{i}@Đây là màn chơi đặc biệt, bạn phải ăn đủ số cá quy định trong thời gian cho phép" };

    /**
     * Unlike the arrays, these two prompts are not final and can be reassigned.
     */
    public static String openItemPrompt = "Bạn vừa nhận được 1 vật phẩm, bạn có muốn mở vật phẩm hay không?";
    public static String replayPrompt = "Bạn có muốn chơi lại từ đầu không? ";
}
