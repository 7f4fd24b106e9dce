/*
 * Gathers everything shown for one booking in a single mutable holder. This covers the display
 * texts, image URL, an action button, a list of comments, a raw JSON string, a numeric status with
 * its label, an order summary and proposal details. The single constructor assigns every field, so
 * a caller builds it once from parsed data and later reads or replaces individual parts through
 * the getters and setters. No field is validated or derived from another.
 */
package smart.resortuno.bookings;

import java.util.ArrayList;

public class Class_Gestion_Info_Booking {

    /**
     * These "" and null initializers run before the constructor body, which then overwrites every
     * one of them. Passing null to the constructor therefore leaves null, not "".
     */
    private String                            Text_Title                    = "";
    private String                            Text_SubTitle                 = "";
    private String                          Text_Date                     = "";
    private String                          Text_Hour                     = "";
    private String                          Text_Pax                      = "";
    private String                          Text_Extra_Info               = "";
    private String                          Image_Url                     = "";
    private Class_Gestion_Action_Button      class_Gestion_Action_Button  = null;
    /**
     * The getter returns this same list reference, so a caller adding comments to it changes this
     * booking's list.
     */
    private ArrayList<Class_Comment>         ArrayListClass_Comment      = null;
    /**
     * Kept as the raw string passed in; nothing here parses it, and it is not kept in step with
     * the other fields.
     */
    private String                          Json_Info                   = "";

    private Class_OrderBookings_Sumary       class_OrderBookings_Sumary = null;
    private Class_Propousal_Info            class_Propousal_Info        = null;


    /**
     * status and Text_Status are separate fields. Changing one through its setter does not update
     * the other.
     */
    private int     status;
    private String  Text_Status;

    /**
     * Fourteen positional arguments, several of them Strings in a row, so swapping two of the text
     * parameters compiles silently. The order of the three Text_ fields, then pax, extra info and
     * image URL, must match the caller exactly.
     */
    public Class_Gestion_Info_Booking(String text_Title, String text_SubTitle, String text_Date, String text_Hour, String text_Pax, String text_Extra_Info, String image_Url, Class_Gestion_Action_Button class_Gestion_Action_Button, ArrayList<Class_Comment> ArrayListClass_Comment, String Json_Info, int status, String Text_Status, Class_OrderBookings_Sumary class_OrderBookings_Sumary,Class_Propousal_Info class_Propousal_Info) {
        Text_Title = text_Title;
        Text_SubTitle = text_SubTitle;
        Text_Date = text_Date;
        Text_Hour = text_Hour;
        Text_Pax = text_Pax;
        Text_Extra_Info = text_Extra_Info;
        Image_Url = image_Url;
        this.class_Gestion_Action_Button = class_Gestion_Action_Button;
        this.ArrayListClass_Comment = ArrayListClass_Comment;
        this.Json_Info = Json_Info;
        this.status = status;
        this.Text_Status = Text_Status;
        this.class_OrderBookings_Sumary = class_OrderBookings_Sumary;
        this.class_Propousal_Info = class_Propousal_Info;
    }

    public Class_Propousal_Info getClass_Propousal_Info() {
        return class_Propousal_Info;
    }

    public void setClass_Propousal_Info(Class_Propousal_Info class_Propousal_Info) {
        this.class_Propousal_Info = class_Propousal_Info;
    }

    public Class_OrderBookings_Sumary getClass_OrderBookings_Sumary()
    {
        return class_OrderBookings_Sumary;
    }

    /**
     * Pairs with getClass_OrderBookings_Sumary despite the different name; it replaces the stored
     * summary reference.
     */
    public void setClass_Order_Sumary(Class_OrderBookings_Sumary class_OrderBookings_Sumary)
    {
        this.class_OrderBookings_Sumary = class_OrderBookings_Sumary;
    }

    public ArrayList<Class_Comment> getArrayListClass_Comment() {
        return ArrayListClass_Comment;
    }

    /**
     * Stores the given list itself, so later changes to the caller's list show up here.
     */
    public void setArrayListClass_Comment(ArrayList<Class_Comment> arrayListClass_Comment) {
        ArrayListClass_Comment = arrayListClass_Comment;
    }

    public String getText_Status()
        {
        return Text_Status;
        }

    public void setText_Status(String text_Status)
        {
        Text_Status = text_Status;
        }

    public int getStatus()
        {
        return status;
        }

    public void setStatus(int status)
        {
        this.status = status;
        }

    public String getJson_Info()
        {
        return Json_Info;
        }

    public void setJson_Info(String json_Info)
        {
        Json_Info = json_Info;
        }

    public String getText_Title() {
        return Text_Title;
    }

    public void setText_Title(String text_Title) {
        Text_Title = text_Title;
    }

    public String getText_SubTitle() {
        return Text_SubTitle;
    }

    public void setText_SubTitle(String text_SubTitle) {
        Text_SubTitle = text_SubTitle;
    }

    public String getText_Date() {
        return Text_Date;
    }

    public void setText_Date(String text_Date) {
        Text_Date = text_Date;
    }

    public String getText_Hour() {
        return Text_Hour;
    }

    public void setText_Hour(String text_Hour) {
        Text_Hour = text_Hour;
    }

    public String getText_Pax() {
        return Text_Pax;
    }

    public void setText_Pax(String text_Pax) {
        Text_Pax = text_Pax;
    }

    public String getText_Extra_Info() {
        return Text_Extra_Info;
    }

    public void setText_Extra_Info(String text_Extra_Info) {
        Text_Extra_Info = text_Extra_Info;
    }

    public String getImage_Url() {
        return Image_Url;
    }

    public void setImage_Url(String image_Url) {
        Image_Url = image_Url;
    }

    public Class_Gestion_Action_Button getClass_Gestion_Action_Button() {
        return class_Gestion_Action_Button;
    }

    public void setClass_Gestion_Action_Button(Class_Gestion_Action_Button class_Gestion_Action_Button) {
        this.class_Gestion_Action_Button = class_Gestion_Action_Button;
    }


}
