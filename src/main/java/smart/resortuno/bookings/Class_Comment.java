/*
 * Holds one comment as three values set together in the constructor: an image reference string, an
 * int user type and the comment text. Other classes such as Class_Gestion_Info_Booking hold it in
 * lists, and it is read and replaced through plain getters and setters.
 */
package smart.resortuno.bookings;

public class Class_Comment {

    private String          Image_Comment;
    private int             Type_User;
    private String          Text_Comment;


    public Class_Comment(String image_Comment, int type_User, String text_Comment) {
        Image_Comment = image_Comment;
        Type_User = type_User;
        Text_Comment = text_Comment;

    }

    public String getImage_Comment() {
        return Image_Comment;
    }

    public void setImage_Comment(String image_Comment) {
        Image_Comment = image_Comment;
    }

    public int getType_User() {
        return Type_User;
    }

    public void setType_User(int type_User) {
        Type_User = type_User;
    }

    public String getText_Comment() {
        return Text_Comment;
    }

    public void setText_Comment(String text_Comment) {
        Text_Comment = text_Comment;
    }
}
