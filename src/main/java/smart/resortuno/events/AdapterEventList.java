/*
 * Binds a list of event items to list rows, showing each event's translated name, a start–end date
 * line, a lock icon for events that are not public, and the first photograph as a banner. The
 * constructor reads the screen size once and derives the banner height and lock size from it, so
 * every row uses the same dimensions. getView recycles row views through a view holder kept in the
 * row's tag. Date parsing reuses one Calendar and two formatters held as fields.
 */
package smart.resortuno.events;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import smart.resortuno.R;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

// adaptador de acontecimientos
public class AdapterEventList extends ArrayAdapter<ItemEventList> {

    //adaptador
    private Context mContext;

    /**
     * This is the same list object passed to super, so the positions getView receives index
     * straight into it.
     */
    private ArrayList<ItemEventList> eventList;

    //constructor
    public AdapterEventList(Context aContext, ArrayList<ItemEventList> aEventList) {
        super(aContext, 0, aEventList);

        mContext = aContext;
        eventList = aEventList;

        screenHeigth = Utils.getHeightDevice(mContext);
        screenWidth = Utils.getWidthDevice(mContext);

        // The casts truncate. For example, a 1920 px tall screen gives a 460 px banner (460.8
        // truncated), and a 1080 px wide screen gives a 108 px square lock icon.
        backgroundImageHeigth = (int) (screenHeigth * 0.24);
        lockImageSize = (int) (screenWidth * 0.1);
    }//AdapterEventList

    // creamos el convertView
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // holder para mantener las vistas
        ViewHolderItem viewHolder;


        // The holder stored with setTag is the only link between a recycled row and its child
        // views, so any view added to the layout must also be looked up here.
        if (convertView == null) {
            // inicializamos el elemento inflando el xml
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.item_event_info, parent, false);

            //obtenemos las referencias a las vistas
            viewHolder = new ViewHolderItem();
            viewHolder.imgViewEvent = (CacheImageView) convertView.findViewById(R.id.imgViewEvent);
            viewHolder.imgViewBlack = (CacheImageView) convertView.findViewById(R.id.imgViewBlack);
            viewHolder.imgViewLock = (CacheImageView) convertView.findViewById(R.id.imgViewLock);
            viewHolder.tvEventDate = (TextView) convertView.findViewById(R.id.tvEventDate);
            viewHolder.tvEventName = (TextView) convertView.findViewById(R.id.tvEventName);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        Funciones_Utilidades.Pon_Atributos_texto_Full(eventList.get(position).getTranslatableName(),
                mContext,
                "MY_EVENTSV2_EVENT_NAME_FONT",
                viewHolder.tvEventName,
                4,
                17,
                0,
                0,
                0,
                0);

        // The date text stays empty unless a non-empty start date exists, and is passed on as an
        // empty string otherwise.
        String date = "";
        if (eventList.get(position).getStartDate() != null &&
                eventList.get(position).getStartDate().length() > 0) {
            try {
                // Dates arrive as yyyy-MM-dd and are shown as dd/MM. A start date alone gives
                // "dd/MM", and a start and end give "dd/MM - dd/MM". If the start fails to parse,
                // the text stays "". If only the end fails, the start part is kept, because it was
                // assigned before the end was parsed.
                calendar.setTime(dbDateFormat.parse(eventList.get(position).getStartDate()));
                date = listViewDateFormat.format(calendar.getTime());
                if (eventList.get(position).getEndDate() != null &&
                        eventList.get(position).getEndDate().length() > 0) {
                    calendar.setTime(dbDateFormat.parse(eventList.get(position).getEndDate()));
                    date += " - " + listViewDateFormat.format(calendar.getTime());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Funciones_Utilidades.Pon_Atributos_texto_Full(date,
                mContext,
                "MY_EVENTSV2_EVENT_DATE_FONT",
                viewHolder.tvEventDate,
                4,
                17,
                0,
                0,
                0,
                0);

        // Both branches set the lock's visibility because rows are recycled. Without the GONE
        // branch, a public event could keep the lock left from a private event's row.
        if (!eventList.get(position).isPublic()) {
            Funciones_Utilidades.Obtener_Image_Template(mContext,
                    viewHolder.imgViewLock,
                    8,
                    "MY_EVENTS_PRIVATE_ICON",
                    Utils.getTamanioImageDownload(3, mContext),
                    lockImageSize,
                    lockImageSize,
                    0,
                    0);
            viewHolder.imgViewLock.setLayoutParams(new LinearLayout.LayoutParams(lockImageSize, lockImageSize));
            viewHolder.imgViewLock.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgViewLock.setVisibility(View.GONE);
        }

        Logger.debugSR1_Full("NORTHWIND", "eventList.get(position).getId(): " + eventList.get(position).getId(), "");
        // sin fotografias se queda en -1
        int id_imagen = -1;
        try {
            id_imagen = (Integer) eventList.get(position).getPhotographs().get(0);
        } catch (Exception e) {
        }

        viewHolder.imgViewEvent.setImageById_Mode(mContext,
                Integer.toString(id_imagen),
                Utils.getTamanioImageDownload(1, parent.getContext()),
                screenWidth,
                backgroundImageHeigth,
                0,
                true,
                3,
                2,
                0,
                0,
                0,
                false);

        // Layout params are reapplied on every bind so both image views take full width and the
        // same height derived in the constructor.
        viewHolder.imgViewEvent.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, backgroundImageHeigth));
        viewHolder.imgViewBlack.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, backgroundImageHeigth));

        return convertView;
    }

    // ViewHolder para evitar hacer findViewById todo el rato (OPTIMIZACION)
    static class ViewHolderItem {
        CacheImageView imgViewEvent;
        CacheImageView imgViewBlack;
        CacheImageView imgViewLock;
        TextView tvEventDate;
        TextView tvEventName;
    }//ViewHolderItem

    /**
     * These field initializers run before the constructor body, so they exist before any getView
     * call. The fixed locale keeps parsing and formatting independent of the device locale.
     */
    private DateFormat dbDateFormat = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.FRANCE);
    private DateFormat listViewDateFormat = new SimpleDateFormat("dd/MM", java.util.Locale.FRANCE);
    private Calendar calendar = Calendar.getInstance();

    private int screenHeigth;
    private int screenWidth;
    private int backgroundImageHeigth;
    private int lockImageSize;
}//AdapterEventList
