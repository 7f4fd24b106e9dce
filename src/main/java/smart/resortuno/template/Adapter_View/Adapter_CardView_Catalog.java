/*
 * Shows a list of DataListSelector entries as image cards in a RecyclerView. onCreateViewHolder
 * only makes an empty LinearLayout. The MyHolder constructor fills it with a card sized from the
 * device width: an image, a centred progress bar and a centred block holding name and city text.
 * onBindViewHolder then sets the two texts and starts the image load for each position. The list
 * is held by reference, so the item count follows whatever the caller's list holds.
 */
package smart.resortuno.template.Adapter_View;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.selector.branded.DataListSelector;

public class Adapter_CardView_Catalog extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    DataListSelector current;
    /**
     * Starts as an empty list and is replaced by the constructor with the caller's list reference,
     * without a copy.
     */
    List<DataListSelector> data= Collections.emptyList();
    int currentPos=0;

    // create constructor to initialize context and data
    public Adapter_CardView_Catalog(Context context, List<DataListSelector> data){
        // The context is kept because the holder builds every view from it rather than from the
        // parent.
        this.context=context;
        inflater= LayoutInflater.from(context);
        this.data=data;
    }

    // Build the item container when the view holder is created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        new View(parent.getContext());

        // The container only wraps its content; the card added inside by MyHolder fixes the real
        // size.
        LinearLayout ll = new LinearLayout(context);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(layoutParams);
        // The whole card tree is built inside the holder's constructor, so it is made once per
        // holder and not per bind.
        MyHolder holder = new MyHolder(ll);
        return holder;
    }


    // Bind data

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Get current position of item in recyclerview to bind data and assign values from list
        MyHolder myHolder= (MyHolder) holder;
        // Reads the item for this position; the local current hides the field of the same name.
        DataListSelector current=data.get(position);
        myHolder.Hotel_name.setText(current.getName());
        myHolder.Hotel_city.setText(current.getCity());
        // Loads the image at the same full width by 40% height as the card, with the holder's
        // spinner as loading indicator.
        Function_Images.LoadImageGlidebyProgressCustomLoading(context,current.getImage(),myHolder.Hotel_Image,myHolder.progressBar,Utils.getWidthDevice(context),(int)(Utils.getWidthDevice(context)*0.4),"Wave");
    }

    // return total item from List
    @Override
    public int getItemCount() {
        // The count is read from the shared list each time, so additions to the caller's list show
        // after a notify call.
        return data.size();
    }


    /**
     * An inner class so it can read the adapter's context while building its views.
     */
    class MyHolder extends RecyclerView.ViewHolder{
        RelativeLayout Layout_content;
        ImageView Hotel_Image;
        LinearLayout Layout_content_text;
        TextView Hotel_name;
        TextView Hotel_city;
        ProgressBar progressBar;

        // create constructor to get widget reference
        public MyHolder(View itemView) {
            super(itemView);

            //Parametros para pintar las vistas
            int width_item_hotel = (int) Utils.getWidthDevice(context);
            // At 1080 px device width the card is 1080 by 432 and margin_lateral is 108.
            int height_item_hotel = (int) (Utils.getWidthDevice(context) * 0.4);// Medida de la imagen horizontal
            int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.1);

            LinearLayout linearLayout_item=(LinearLayout)itemView;

            /**---> Capa padre de todos los items <---**/
            Layout_content = new RelativeLayout(context);
            AbsListView.LayoutParams lp_scrollview = new AbsListView.LayoutParams(width_item_hotel, height_item_hotel);
            Layout_content.setLayoutParams(lp_scrollview );
            // The cyan background stays visible until the loaded image covers the card.
            Layout_content.setBackgroundColor(Color.CYAN);
            linearLayout_item.addView(Layout_content);

            /**---> Parametros imagen del hotel <---**/
            Hotel_Image = new ImageView(context);
            LinearLayout.LayoutParams params_imagen_hotel = new LinearLayout.LayoutParams(width_item_hotel, height_item_hotel);
            Hotel_Image.setLayoutParams(params_imagen_hotel);
            Layout_content.addView(Hotel_Image);

            //Imagen progressbar
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (height_item_hotel * 0.3));
            params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params_progressBar);
            Layout_content.addView(progressBar);

            /**---> Parametros contenido de la imagen <---**/
            Layout_content_text = new LinearLayout(context);
            // The text block is inset by margin_lateral on every side, 864 by 216 at 1080 px, and
            // centred over the image.
            RelativeLayout.LayoutParams params_content_text = new RelativeLayout.LayoutParams((width_item_hotel-(margin_lateral*2)), (height_item_hotel-(margin_lateral*2)));
            Layout_content_text.setOrientation(LinearLayout.VERTICAL);
            params_content_text.addRule(RelativeLayout.CENTER_IN_PARENT);
            Layout_content_text.setGravity(Gravity.CENTER);
            Layout_content_text.setLayoutParams(params_content_text);
            Layout_content.addView(Layout_content_text);

            /**---> Parametros nombre del hotel <---**/
            Hotel_name = new TextView(context);
            LinearLayout.LayoutParams params_Hotel_name = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each text line adds margin_lateral on both sides again, leaving at most 648 px for
            // text at 1080 px width.
            params_Hotel_name.setMargins(margin_lateral, 0, margin_lateral,0);
            Hotel_name.setLayoutParams(params_Hotel_name);
            Hotel_name.setGravity(Gravity.CENTER);
            Hotel_name.setMaxLines(2);
            Hotel_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_content_text.addView(Hotel_name);

            /**---> Parametros nombre City <---**/
            Hotel_city = new TextView(context);
            LinearLayout.LayoutParams params_Hotel_city = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params_Hotel_city.setMargins(margin_lateral, 0, margin_lateral,0);
            Hotel_city.setLayoutParams(params_Hotel_city);
            Hotel_city.setGravity(Gravity.CENTER);
            Hotel_city.setMaxLines(2);
            Hotel_city.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_content_text.addView(Hotel_city);

        }


    }
}
