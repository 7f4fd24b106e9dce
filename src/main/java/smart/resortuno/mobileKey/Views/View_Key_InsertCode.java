/*
 * Builds the SMS-code entry screen of the mobile key flow: a scrolling column with instructions, a
 * row of six code slots, a confirm button and an underlined resend link. Digits are typed into one
 * invisible six-character numeric EditText that lies over six non-focusable TextView slots, and
 * its text watcher compares each new text with the previous one held in the static text_edit to
 * fill or clear slots through setrequest. Slots hold "-" while empty and are found again through
 * one shared list of view IDs looked up on the Activity, so the Context must be an Activity and
 * the views attached to it. After every slot change checkCompletEdittext enables the button, found
 * by its ID, only when no slot holds "-". A click sends the digits joined by getContentEditText to
 * Manager_Key_Master.CompleteRegister.
 */
package smart.resortuno.mobileKey.Views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_Step_Manager;
import smart.resortuno.mobileKey.Function.Function_MobailKey;
import smart.resortuno.mobileKey.Function.Manager_Key_Master;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

/**
 * Only static builders and helpers; the slot IDs and the button ID are passed between methods as
 * arguments, and the only shared state is text_edit.
 */
public class View_Key_InsertCode {



    /**
     * Last text seen in the hidden EditText, compared by length with each new text to tell a
     * deletion from an insertion. Being static, it is shared by every view this class builds,
     * which is why getContentCodeView resets it.
     */
    static String text_edit = "";

    public static View getViewCode(final Context context){

        int heigth = FunctionTemplateView.getSizeHeightViewFragmentApp(context);
        int width  = Utils.getWidthDevice(context);

        // Margins are fractions of the device width; on a 1080 px wide screen margin_lateral is
        // 54, so width_no_margin is 1080 - 108 = 972.
        final int margin_lateral = (int)(Utils.getWidthDevice(context) * 0.05);
        final int margin_top_text_1 =  (int)(Utils.getWidthDevice(context) * 0.1);
        final int margin_top_text_2 =  (int)(Utils.getWidthDevice(context) * 0.06);
        final int margin_top_text_3 =  (int)(Utils.getWidthDevice(context) * 0.05);
        final int margin_top_text_resend_code =  (int)(Utils.getWidthDevice(context) * 0.05);

        int width_no_margin = width - (margin_lateral * 2);
        int height_content = heigth - FunctionTemplateView.getSizeHeightButtonBottom(context);

        // The ID is created before the button exists so that getContentCodeView can hand it to the
        // slot listeners, which find the button by it when the code changes.
        final int id_button =  Utils.getNumberId();


        // One generated ID per slot; list index i is the i-th digit of the code, and this same
        // list is used to build, fill, clear and read the slots.
        final ArrayList<Integer> ArrayIDs = new ArrayList<>();
        ArrayIDs.add(Utils.getNumberId());
        ArrayIDs.add(Utils.getNumberId());
        ArrayIDs.add(Utils.getNumberId());
        ArrayIDs.add(Utils.getNumberId());
        ArrayIDs.add(Utils.getNumberId());
        ArrayIDs.add(Utils.getNumberId());

        // Refers to the same list object, so the click listener reads the very slots built below.
        final   ArrayList<Integer> ArrayIDs_final = ArrayIDs;

        RelativeLayout viewLayout_Content = (RelativeLayout) Utils_componets_View.getView_Key(1, context, width, ViewGroup.LayoutParams.WRAP_CONTENT,
                "DK_BACKGROUND_INSERT_CODE_VIEW_IMAGE", 24);



        RelativeLayout viewLayout_Content_R = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);

        // The ScrollView sits in the background layout and wraps the whole content column so it
        // can scroll when taller than the visible area.
        ScrollView ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams lp_ScrollView_General = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp_ScrollView_General.setMargins(0, 0, 0, 0);
        ScrollView_General.setLayoutParams(lp_ScrollView_General);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setScrollContainer(true);
        viewLayout_Content.addView(ScrollView_General);
        ScrollView_General.addView(viewLayout_Content_R);

        LinearLayout viewLayout_Content_ = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        // A minimum height of the fragment height keeps short content filling the area while
        // taller content still scrolls.
        viewLayout_Content_.setMinimumHeight(heigth);
        viewLayout_Content_R.addView(viewLayout_Content_);


        LinearLayout viewLayout_Content_info = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        viewLayout_Content_.addView(viewLayout_Content_info);
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL, so the texts, code row and button are
        // centred horizontally.
        viewLayout_Content_info.setGravity(1);


        String text_1 = Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_TEXT1");
        String text_2 = Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_TEXT2");

        String text_3 = Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_TEXT3");

        String text_resend_code = Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_RESEND_TEXT");

        TextView textview_text_1 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                text_1,
                (width - (margin_lateral * 2)), ViewGroup.LayoutParams.WRAP_CONTENT,
                null, Color.WHITE, 0, FunctionTemplateView.m_p_h_for_w_value(context, margin_top_text_1), 0, 0,
                Gravity.CENTER, "DK_SMS_CODE_DETAIL_FONT", 17);
        viewLayout_Content_info.addView(textview_text_1);


        TextView textview_text_2 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                text_2,
                (width - (margin_lateral * 2)), ViewGroup.LayoutParams.WRAP_CONTENT,
                null, Color.WHITE, 0, FunctionTemplateView.m_p_h_for_w_value(context, margin_top_text_2), 0, 0,
                Gravity.CENTER, "DK_SMS_CODE_DETAIL_FONT", 17);
        viewLayout_Content_info.addView(textview_text_2);


        // The code row is built with the button ID and the slot IDs, so its listeners can update
        // this button once it is attached.
        viewLayout_Content_info.addView(getContentCodeView(context, id_button,ArrayIDs));

        TextView button_action = FunctionTemplateView.getButtonActionBottom(context,
                Color.WHITE,
                null,
                "DK_ACTIVATION_ACTIVATION_BUTTON_FONT",
                Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_BUTTON_TEXT"),
                width_no_margin
                );
        button_action.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_DEACTIVATION_BUTTON_BG_COLOR"));
        button_action.setId(id_button);
        // Starts disabled; checkCompletEdittext is the only place that enables it, once all six
        // slots hold a digit.
        button_action.setEnabled(false);



        button_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Disabling before the call means further clicks are ignored until something
                // enables the button again; the view is passed to CompleteRegister with the code.
                arg0.setEnabled(false);
                // Since the button is enabled only when no slot holds "-", this is normally the
                // six typed digits, or "" if a slot lookup fails.
                Manager_Key_Master.CompleteRegister(View_Key_InsertCode.getContentEditText(context,ArrayIDs_final), arg0);
            }
        });


        viewLayout_Content_info.addView(button_action);


        TextView textview_text_3 = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                text_3,
                (width - (margin_lateral * 2)), ViewGroup.LayoutParams.WRAP_CONTENT,
                null, Color.WHITE, 0, FunctionTemplateView.m_p_h_for_w_value(context, margin_top_text_3), 0, 0,
                Gravity.CENTER, "DK_SMS_CODE_DIDNT_RECEIVED_FONT", 17);

        viewLayout_Content_info.addView(textview_text_3);


        TextView textview_resend_code = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                text_resend_code,
                (width - (margin_lateral * 2)), ViewGroup.LayoutParams.WRAP_CONTENT,
                null, Color.WHITE, 0, FunctionTemplateView.m_p_h_for_w_value(context, margin_top_text_resend_code), 0, 0,
                Gravity.CENTER, "DK_SMS_CODE_RESEND_FONT", 17);
        viewLayout_Content_info.addView(textview_resend_code);
        // The resend text is underlined to show it as a link.
        Utilidades.Texto_Subrayado(textview_resend_code);



        textview_resend_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Only with a connection is the resend attempted; without one an alert is shown
                // and the link stays enabled.
                if (!Funciones_aux.NoHayConexion(context)) {


                    arg0.setEnabled(false);

                    Class_Step_Manager class_Step_Manager = Function_MobailKey.getStepInfo(context);

                    // The resend request goes out only when the stored step is
                    // STEP_PHONE_SEND_SMS, and it carries that step's parameter.
                    if (class_Step_Manager.getStep_name().equals("STEP_PHONE_SEND_SMS")) {

                        Manager_Key_Master.ResendCode(class_Step_Manager.getStep_param(),arg0, false);
                    }
                }
                else{
                    Utils.AlertaConnection();
                }
            }
        });



        return viewLayout_Content;
    }

    /**
     * Builds the code row: six slot TextViews in a fixed-height row, with the hidden EditText
     * placed over them in the same RelativeLayout, plus the listeners that turn its edits into
     * slot updates.
     */
    public static View getContentCodeView(final Context context, final int id_button,final  ArrayList<Integer> ArrayIDs){

        final int width = Utils.getWidthDevice(context);


        final int margin_lateral = (int)(Utils.getWidthDevice(context) * 0.05);
        final int width_content_code = width - (margin_lateral * 2);

        final int margin_top_content = (int)(Utils.getWidthDevice(context) * 0.06);
        final int margin_button_content = (int)(Utils.getWidthDevice(context) * 0.15);


        final int id_edit2 =  Utils.getNumberId();


        final int margin_lateral_small = (int)(Utils.getWidthDevice(context) * 0.05);
        final int margin_padding = (int)(Utils.getWidthDevice(context) * 0.08);

        // Resets the shared previous text so a newly built row is compared against empty input.
        text_edit = "";

        final LinearLayout viewLayout_Content_Layout = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width_content_code, ViewGroup.LayoutParams.WRAP_CONTENT, 0, margin_top_content, 0, margin_button_content);


        final RelativeLayout viewLayout_Content_info = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, width_content_code, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        viewLayout_Content_Layout.addView(viewLayout_Content_info);

        // The slot row is as tall as the bottom action button and centres its slots.
        final LinearLayout viewLayout_Content = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(8, context, width_content_code , FunctionTemplateView.getSizeHeightButtonBottom(context),
                "DK_BACKGROUND_CONTENT_INSERT_CODE_IMAGE", 24, 0, 0, 0 , 0);
        viewLayout_Content.setGravity(Gravity.CENTER);




        viewLayout_Content_info.addView(viewLayout_Content);



        // This EditText receives every keystroke but never shows its text; the slots display the
        // digits.
        final EditText EditText_Field = new EditText(context);
        LinearLayout.LayoutParams lp_TextView_ValueField = new LinearLayout.LayoutParams(width_content_code, FunctionTemplateView.getSizeHeightButtonBottom(context));
        lp_TextView_ValueField.setMargins(0, 0, 0, 0);
        EditText_Field.setGravity(Gravity.LEFT);
        EditText_Field.setLayoutParams(lp_TextView_ValueField);
        EditText_Field.setPadding(0, 0, 0, 0);
        EditText_Field.setCursorVisible(false);
        EditText_Field.setBackgroundColor(Color.TRANSPARENT);
        EditText_Field.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length limit of 6 matches the six slots, so the text watcher never sees more digits
        // than there are slots.
        EditText_Field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        EditText_Field.setSingleLine();
        // Text size 0 and a transparent text colour, together with the hidden cursor, keep the
        // typed digits invisible.
        EditText_Field.setTextSize(0);
        EditText_Field.setLongClickable(false);
        EditText_Field.setTextColor(Color.TRANSPARENT);
        EditText_Field.setFocusable(true);
        EditText_Field.setEllipsize(TextUtils.TruncateAt.END);
        // Added after the slot row and with the same size, it is drawn on top of the row and
        // receives the taps on it.
        viewLayout_Content_info.addView(EditText_Field);


        // Sets text_edit to the field's initial, empty text.
        text_edit = EditText_Field.getText().toString();


        // Keeping the selection at the end means new digits are always appended, which matches the
        // slot order and the indices read in onTextChanged.
        EditText_Field.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event)
            {

                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "onTouch onTouch onTouch", "");
                EditText_Field.setSelection(EditText_Field.getText().length()); // Método para poner el cursor al final del texto
                EditText_Field.requestFocus();

                // Returning false lets the EditText's own touch handling run as well, so it still
                // takes focus normally.
                return false;
            }
        });

        EditText_Field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    EditText_Field.setSelection(EditText_Field.getText().length()); // Método para poner el cursor al final del texto
                    EditText_Field.requestFocus();
                }
            }
        });




        // Only onTextChanged acts; the other two callbacks just log.
        EditText_Field.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "afterTextChanged", "");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "beforeTextChanged", "");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                final String text = s.toString();

                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "onTextChanged length: " + s.length() + " start: " + start + " before: " + before + " count: " + count, "", "");

                char c;


                try {

                    // Shrinking is read as one deletion and growing as one insertion; only the
                    // length is compared, so a replacement of equal length changes no slot and a
                    // multi-character insert copies each added character into the next free slot.
                    if (text_edit.length() > text.length()) {

                        // Clears one slot no matter how many characters were removed.
                        setrequest(context, ArrayIDs, true, id_button, "");

                        // Updating text_edit after the slots means the next callback compares
                        // against this text.
                        text_edit = text;
                    } else if (text_edit.length() < text.length()) {

                        // The added digits are taken from start + before to start + count, so they
                        // are the digits just added when typing at the end; the touch and focus
                        // listeners keep the cursor there.
                        for (int k = start + before; k < start + count; k++) {
                            c = s.charAt(k);

                            // Each call fills the first slot still holding "-". For "12" becoming
                            // "123", start is 2, before 0 and count 1, so only '3' is passed.
                            setrequest(context, ArrayIDs, false, id_button, String.valueOf(c));
                        }

                        text_edit = text;

                    }
                }catch (Exception e){

                    // Any failure while updating slots, such as a Context that is not an Activity,
                    // is logged and swallowed, and text_edit then keeps its old value.
                    Logger.debugSR1_Full("LOG_KEY_DIGITAL", "onTextChanged  error: " + e.toString(), "");

                }
            }
        });


        EditText_Field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;

                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "fuera actionId  actionId: " + actionId, "");

                // IME_ACTION_NEXT is consumed with no further action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    handled = true;
                } else if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        // The cast fails when the Context is not an Activity, and that failure is
                        // ignored.
                        Almacen_Navegacion.hideKeyboard((Activity) context);
                    } catch (Exception e) {

                    }
                    handled = true;
                }
                // Returning true tells the framework the action was handled; any other action gets
                // its default handling.
                return handled;
            }
        });

        EditText_Field.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key to the EditText's default handling, so
                // deletions still reach the text watcher as text changes.
                return false;
            }
        });






        // Slots are added in index order, so the left-to-right order on screen is the order of the
        // code digits.
        viewLayout_Content.addView(getTextViewCode(context,ArrayIDs, 0,id_button));
        viewLayout_Content.addView(getTextViewCode(context,ArrayIDs, 1,id_button));
        viewLayout_Content.addView(getTextViewCode(context,ArrayIDs, 2,id_button));




        viewLayout_Content.addView(getTextViewCode(context,ArrayIDs, 3,id_button));
        viewLayout_Content.addView(getTextViewCode(context,ArrayIDs, 4,id_button));
        viewLayout_Content.addView(getTextViewCode(context,ArrayIDs, 5,id_button));



        // The outer layout is returned, carrying top and bottom margins of 6% and 15% of the
        // device width.
        return viewLayout_Content_Layout;


    }

    /**
     * Creates one display slot for the digit at the given position, with its view ID taken from
     * that index of ArrayIDs.
     */
    public static View getTextViewCode(final Context context, final ArrayList<Integer> ArrayIDs, final int position, final int id_button){

        // On a 1080 px wide screen each slot is 86 px wide, with a 10 px right margin and 10 px
        // side padding.
        final int  width_edit = (int)(Utils.getWidthDevice(context) * 0.08);
        final int  margin_lateral = (int)(Utils.getWidthDevice(context) * 0.01);


        final TextView EditText_Field = new TextView(context);
        final LinearLayout.LayoutParams lp_TextView_ValueField = new LinearLayout.LayoutParams(width_edit, FunctionTemplateView.getSizeHeightButtonBottom(context));
        lp_TextView_ValueField.setMargins(0, 0, margin_lateral, 0);
        EditText_Field.setGravity(Gravity.CENTER);
        EditText_Field.setLayoutParams(lp_TextView_ValueField);
        EditText_Field.setPadding(margin_lateral, 0, margin_lateral, 0);
        // "-" is the empty marker that setrequest and checkCompletEdittext look for.
        EditText_Field.setText("-");
        EditText_Field.setBackgroundColor(Color.TRANSPARENT);
        EditText_Field.setId(ArrayIDs.get(position));
        EditText_Field.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText_Field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        EditText_Field.setSingleLine();
        // The slot cannot take focus, so input goes only to the hidden EditText.
        EditText_Field.setFocusable(false);
        EditText_Field.setEllipsize(TextUtils.TruncateAt.END);
        EditText_Field.setMinimumWidth(width_edit);

        Funciones_Utilidades.Pon_Atributos_texto_Full("", context, "DK_SMS_CODE_DETAIL_FONT", EditText_Field,
                4,
                19,
                FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral),
                0,
                0,
                0);





        return EditText_Field;
    }

    /**
     * Fills (back false) or clears (back true) one slot, then updates the button. Slots fill from
     * left to right, so the first "-" slot marks how many digits are entered.
     */
    public static void setrequest(final Context context, final ArrayList<Integer> ArrayIDs, boolean back, final int id_button, final String text){


        Logger.debugSR1_Full("LOG_KEY_DIGITAL", "setrequest", "");


        if (!back) {
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "else request", "");


            for (int i = 0; i < ArrayIDs.size(); i++) {

                final TextView textview_;

                textview_ = (TextView) ((Activity)context).findViewById(ArrayIDs.get(i));

                // A slot is considered only if its text passes Utils.checkStr and equals "-".
                if(Utils.checkStr(textview_.getText().toString())) {

                    // runOnUiThread runs the Runnable at once when already on the UI thread, as
                    // the text watcher is, so in a multi-character insert each call already sees
                    // the slot set by the one before.
                    if (textview_.getText().toString().equals("-")) {

                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "else request text set", "");

                                textview_.setText(text);
                            }
                        });

                        // Only the first empty slot is filled; when all six are filled the digit
                        // is dropped.
                        break;
                    }
                }
            }
        } else {
            // Clears the slot just before the first "-". For "1","2","-" the first "-" is at index
            // 2, so slot 1 is cleared, leaving "1","-","-".
            for (int i = 0; i < ArrayIDs.size(); i++) {

                try {

                    final TextView textview;
                    textview = (TextView) ((Activity)context).findViewById(ArrayIDs.get(i));
                    if(Utils.checkStr(textview.getText().toString())) {
                        if (textview.getText().toString().equals("-")) {
                            final int position = i;
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                    public void run() {

                                    // When the first empty slot is index 0, nothing is entered and
                                    // nothing is cleared.
                                    if (position > 0) {
                                        ((TextView) ((Activity) context).findViewById(ArrayIDs.get(position - 1))).setText("-");
                                    }
                                }
                            });

                            break;
                        }
                    }
                    // Reached on the last index only when no slot held "-", meaning all six were
                    // filled, so the sixth digit is cleared.
                    if (i == ArrayIDs.size() - 1) {
                        ((TextView) ((Activity) context).findViewById(ArrayIDs.get(i))).setText("-");
                    }
                }
                catch (Exception e){}
            }
        }

        // Runs after either branch, so the button state follows each single change.
        checkCompletEdittext(context, ArrayIDs, id_button);
    }

    /**
     * Joins the slot texts in index order. It returns "" as soon as a slot fails Utils.checkStr or
     * a lookup throws, for example when the Context is not an Activity.
     */
    public static String getContentEditText(final Context context, final  ArrayList<Integer> ArrayIDs){


        String textedit = "";

        TextView edit = null;


        for (int i = 0; i < ArrayIDs.size(); i++) {

            try {


                edit = (TextView) ((Activity) context).findViewById(ArrayIDs.get(i));

                if (Utils.checkStr(edit.getText().toString())) {

                    textedit = textedit + edit.getText().toString();

                } else {
                    textedit = "";
                    break;
                }
            }
            catch (Exception e){

                textedit = "";
                break;
            }

        }

        return textedit;
    }




    /**
     * Enables the button only when every slot holds something other than "-", giving it the
     * activation colour; otherwise it disables the button and gives it the deactivation colour.
     */
    public static void checkCompletEdittext(final Context context, final ArrayList<Integer> ArrayIDs, final int id_button){

        boolean check = true;

        TextView edit = null;


        for (int i = 0; i < ArrayIDs.size(); i++) {

            try {

                edit = (TextView) ((Activity)context).findViewById(ArrayIDs.get(i));

                // A slot that is not "-" holds a digit, so the loop moves on.
                if (!edit.getText().toString().equals("-")) {


                } else {

                    check = false;
                    break;

                }
            }
            catch (Exception e){

                // A slot that cannot be found or read counts as incomplete, which leaves the
                // button disabled.
                check = false;
                break;
            }

        }


        try {

            // The button is found by the ID set in getViewCode; if it is missing or the cast
            // fails, the exception is swallowed and the button state is left unchanged.
            View button = ((Activity)context).findViewById(id_button);

            if(check) {

                button.setEnabled(true);
                button.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_ACTIVATION_BUTTON_BG_COLOR"));

            } else {

                button.setEnabled(false);
                button.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "DK_ACTIVATION_DEACTIVATION_BUTTON_BG_COLOR"));

            }
        }
        catch(Exception e){

        }
    }


}
