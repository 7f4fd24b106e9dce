/*
 * Pairs a url string with a list of Class_Propousal_Info_Item entries.
 */
package smart.resortuno.bookings;

import java.util.ArrayList;

public class Class_Propousal_Info {


    /**
     * Both fields are public, so code can read or replace them directly without going through the
     * setters below.
     */
    public String url;
    public ArrayList<Class_Propousal_Info_Item> ArrayListClass_Propousal_Info_Item;


    public Class_Propousal_Info(String url, ArrayList<Class_Propousal_Info_Item> ArrayListClass_Propousal_Info_Item) {
        this.url = url;
        this.ArrayListClass_Propousal_Info_Item = ArrayListClass_Propousal_Info_Item;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Despite its singular name, this returns the whole stored list, the same instance that was
     * passed in, not a copy.
     */
    public ArrayList<Class_Propousal_Info_Item> getClass_Propousal_Info_Item() {
        return ArrayListClass_Propousal_Info_Item;
    }

    public void setClass_Propousal_Info_Item(ArrayList<Class_Propousal_Info_Item> ArrayListClass_Propousal_Info_Item) {
        this.ArrayListClass_Propousal_Info_Item = ArrayListClass_Propousal_Info_Item;
    }
}
