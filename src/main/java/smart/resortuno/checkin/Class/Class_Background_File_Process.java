/*
 * Carries, in one mutable object, the values a background file step works with: an Android
 * Context, a classform, a list of classFields, a NetworkInterface, a file path, the file's bytes,
 * a creation flag and two ints tied to an action. The constructor takes all nine at once and each
 * value has a plain getter and setter. Nothing is checked or copied, so nulls pass straight
 * through and the list and byte array are shared with whoever supplied them.
 */
package smart.resortuno.checkin.Class;

import android.content.Context;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;

public class Class_Background_File_Process {

    /**
     * These fields have no access modifier, so any class in this package can read or overwrite
     * them directly, skipping the setters.
     */
    Context context;
    classform classform_;
    ArrayList<classFields> arrayListclassFields ;
    NetworkInterface  net_fragment;
    String path_file;
    /**
     * Held by reference: bytes changed through the caller's array, or through the array returned
     * by getDocument, show up here too.
     */
    byte[] document;
    boolean file_create;
    int position_action, id_button_action;

    public Class_Background_File_Process(Context context, classform classform_, ArrayList<classFields> arrayListclassFields, NetworkInterface net_fragment, String path_file, byte[] document, boolean file_create, int position_action, int id_button_action) {
        this.context = context;
        this.classform_ = classform_;
        this.arrayListclassFields = arrayListclassFields;
        this.net_fragment = net_fragment;
        this.path_file = path_file;
        this.document = document;
        this.file_create = file_create;
        this.position_action = position_action;
        this.id_button_action = id_button_action;
    }

    public int getId_button_action() {
        return id_button_action;
    }

    public void setId_button_action(int id_button_action) {
        this.id_button_action = id_button_action;
    }

    public int getPosition_action() {
        return position_action;
    }

    public void setPosition_action(int position_action) {
        this.position_action = position_action;
    }

    public boolean isFile_create() {
        return file_create;
    }

    public void setFile_create(boolean file_create) {
        this.file_create = file_create;
    }

    public byte[] getDocument() {
        return document;
    }

    /**
     * Replaces the reference only; the previous array is neither cleared nor copied.
     */
    public void setDocument(byte[] document) {
        this.document = document;
    }

    public String getPath_file() {
        return path_file;
    }

    public void setPath_file(String path_file) {
        this.path_file = path_file;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public classform getClassform_() {
        return classform_;
    }

    public void setClassform_(classform classform_) {
        this.classform_ = classform_;
    }

    public ArrayList<classFields> getArrayListclassFields() {
        return arrayListclassFields;
    }

    public void setArrayListclassFields(ArrayList<classFields> arrayListclassFields) {
        this.arrayListclassFields = arrayListclassFields;
    }

    public NetworkInterface getNet_fragment() {
        return net_fragment;
    }

    public void setNet_fragment(NetworkInterface net_fragment) {
        this.net_fragment = net_fragment;
    }
}
