/*
 * Describes one action button by its label text, an int action code, a visibility flag and an int
 * button type, all set through the constructor. It is read back through getters and setters with
 * no checks or derived values, so callers decide what the codes mean.
 */
package smart.resortuno.bookings;

public class Class_Gestion_Action_Button {

    private String                              Text_Button;
    private int                                 Action_Button;
    /**
     * The flag is only stored; nothing here applies it to a view.
     */
    private boolean                             Visible_Button;
    private int                                 Type_Button;

    public Class_Gestion_Action_Button(String text_Button, int action_Button, boolean visible_Button, int type_Button) {
        Text_Button = text_Button;
        Action_Button = action_Button;
        Visible_Button = visible_Button;
        Type_Button = type_Button;
    }

    public int getType_Button()
        {
        return Type_Button;
        }

    public void setType_Button(int type_Button)
        {
        Type_Button = type_Button;
        }

    public boolean isVisible_Button() {
        return Visible_Button;
    }

    public void setVisible_Button(boolean visible_Button) {
        Visible_Button = visible_Button;
    }

    public String getText_Button() {
        return Text_Button;
    }

    public void setText_Button(String text_Button) {
        Text_Button = text_Button;
    }

    public int getAction_Button() {
        return Action_Button;
    }


    public void setAction_Button(int action_Button) {
        Action_Button = action_Button;
    }
}
