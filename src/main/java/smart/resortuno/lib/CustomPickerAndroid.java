/*
 * Builds a horizontal minus / value / plus control that edits the quantity of one
 * Class_Room_Services item and paints its buttons with rounded-corner color bitmaps.
 * PickerMasMenos_SR1 stores the item, the optional name, description and preparation time, and the
 * refresh ids in instance fields, so each instance backs one control. The view must be built
 * before SumarValor, RestarValor or setValor do more than change the counter. A tap goes through
 * SumarValor or RestarValor, which show the new number, copy the stored extras onto the item and
 * write the count into either QuantityAux or Quantity. The listener is then told which kind of
 * change happened and, when ids were given, asked to refresh a row.
 */
package smart.resortuno.lib;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.modulos.Funciones_Utilidades;

public class CustomPickerAndroid {

	/**
	 * Counter shown in the value cell; it is seeded from the item's Quantity and RestarValor keeps
	 * it from going below 0.
	 */
	int valor_picker=0;
	/**
	 * Null until PickerMasMenos_SR1 runs; while it is null the value-changing methods skip every
	 * item update and return null.
	 */
	TextView TextView_Value = null;
	Class_Room_Services class_Room_Services=null;
	/**
	 * Extras copied onto the item at each change; an empty string or a preparation time of 0 means
	 * the item's own value is left alone.
	 */
	String name_producto="";
	String desc_producto="";
	int preparation_producto=0;
	/**
	 * Row-refresh ids. They are replaced only by arguments that are neither -1 nor 0, so a second
	 * build on the same instance with 0 keeps the earlier values.
	 */
	int id_tx_refresco_precio=0;
	int id_pos_fila=0;
	
	
/**
 * Returns the root layout sized ancho × alto with three children each ancho/3 wide, so ancho 100
 * gives 33-pixel cells and leaves 1 pixel unused. The item must be non-null because its quantity
 * seeds the counter. The text, preparation and id arguments overwrite the stored fields only when
 * they pass the checks below.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public View PickerMasMenos_SR1(final Class_Room_Services class_Room_Services_,final int ancho,final int alto, final Context context, String key_background_button,
		String key_background_button_focus, String key_background_number,
		String key_font_Symbol, String key_fon_Number,final ChangeCustomPicker listener,String name_producto_picker,
		String desc_producto_picker, int preparationTime, boolean viene_de_roomservices_aux,int id_tx_refresco_precio_aux, int id_pos_aux){
	
	
	int color_selected;
	int color_unselected;
	
	
	// A name that Utils.checkStr rejects is stored as empty, which later leaves the item's name
	// untouched.
	if(Utils.checkStr(name_producto_picker))
		name_producto=name_producto_picker;
	else
		name_producto="";
	
	if(Utils.checkStr(desc_producto_picker))
		desc_producto=desc_producto_picker;
	else
		desc_producto="";
	
	// -1 and 0 both mean "not given"; the previous field value stays, which on a fresh instance is
	// 0.
	if(preparationTime!=-1 && preparationTime!=0)
		preparation_producto=preparationTime;
	
	if(id_pos_aux!=-1 && id_pos_aux!=0)
		id_pos_fila=id_pos_aux;
	
	if(id_tx_refresco_precio_aux!=-1 && id_tx_refresco_precio_aux!=0)
		id_tx_refresco_precio=id_tx_refresco_precio_aux;
	
	// Captured by both click listeners: true sends counts to QuantityAux and hands the item back
	// to the listener, false writes Quantity and saves it.
	final boolean viene_de_roomservices = viene_de_roomservices_aux;
	Log.d("viene_de_roomservices", "viene_de_roomservices "+viene_de_roomservices);
	class_Room_Services = class_Room_Services_;
	// Seeded from Quantity even in the mode that later writes QuantityAux.
	valor_picker=class_Room_Services.getQuantity();
	color_selected=Funciones_Utilidades.ObtenerColorForKey(context, key_background_button_focus);
	color_unselected=Funciones_Utilidades.ObtenerColorForKey(context, key_background_button);
	Funciones_Utilidades.ObtenerColorForKey(context, key_background_number);
	
	
	LinearLayout LinearLayoutFondo = new LinearLayout(context);
	LinearLayout.LayoutParams lp_LinearLayoutFondo = new LinearLayout.LayoutParams(ancho, alto);
	LinearLayoutFondo.setOrientation(LinearLayout.HORIZONTAL);
	LinearLayoutFondo.setLayoutParams(lp_LinearLayoutFondo);
	
	final LinearLayout LinearLayoutBoton_Menos = new LinearLayout(context);
	LinearLayout.LayoutParams lp_LinearLayoutBoton_Menos = new LinearLayout.LayoutParams(ancho/3, alto);
	LinearLayoutBoton_Menos.setOrientation(LinearLayout.HORIZONTAL);
	LinearLayoutBoton_Menos.setLayoutParams(lp_LinearLayoutBoton_Menos);
	LinearLayoutFondo.addView(LinearLayoutBoton_Menos);

	// Pressed color on ACTION_DOWN and normal color on UP or CANCEL; returning false lets the
	// click listener still receive the tap.
	LinearLayoutBoton_Menos.setOnTouchListener(new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				LoadColorBackground(context, LinearLayoutBoton_Menos, ancho/3, alto, color_selected,0);
				
		    }
		    else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
		    	
		    	LoadColorBackground(context, LinearLayoutBoton_Menos, ancho/3, alto, color_unselected,0);
		    }
			return false;
		}
	});
	LinearLayoutBoton_Menos.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			LinearLayoutBoton_Menos.setEnabled(false);
			Class_Room_Services claseroomservice = null;
			claseroomservice = RestarValor(viene_de_roomservices);
			
			
			if(listener!=null)
			{
				// A non-null item comes back only in QuantityAux mode with the view built; in
				// every other case the plain callback fires.
				if(claseroomservice!=null)
					listener.onChangeCustomPickerDetail(claseroomservice);
				else
					listener.onChangeCustomPicker();
				
				
				// The refresh runs in addition to the change callback and only when a price view
				// id was stored; row position 0 passes this check.
				if(id_tx_refresco_precio!=-1 && id_tx_refresco_precio!=0 && id_pos_fila!=-1)
					listener.onChangeCustomPickerRefresh(id_tx_refresco_precio,id_pos_fila);
			}
			LinearLayoutBoton_Menos.setEnabled(true);
		}
	});
	TextView TextView_Boton_Menos = new TextView(context);
	LinearLayout.LayoutParams lp_TextView_Boton_Menos = new LinearLayout.LayoutParams(ancho/3, alto);
	TextView_Boton_Menos.setLayoutParams(lp_TextView_Boton_Menos);
	TextView_Boton_Menos.setText("-");
	Funciones_Utilidades.Pon_Atributos_texto(context, key_font_Symbol, TextView_Boton_Menos, 4, Gravity.CENTER, 0, 0, 0, 0);
	LinearLayoutBoton_Menos.addView(TextView_Boton_Menos);
	
	//Pinta fondo por defecto
	LoadColorBackground(context, LinearLayoutBoton_Menos, ancho/3, alto, color_unselected,0);
	
	TextView_Value = new TextView(context);
	LinearLayout.LayoutParams lp_TextView_Value = new LinearLayout.LayoutParams(ancho/3, alto);
	TextView_Value.setLayoutParams(lp_TextView_Value);
	TextView_Value.setText(String.valueOf(valor_picker));
	Log.d("BUG", "key_background_number: "+key_background_number);
	Funciones_Utilidades.PintaBackgroundColor(context, key_background_number, TextView_Value, 4);
	Funciones_Utilidades.Pon_Atributos_texto(context, key_fon_Number, TextView_Value, 4, Gravity.CENTER, 0, 0, 0, 0);
	LinearLayoutFondo.addView(TextView_Value);
	
	final LinearLayout LinearLayoutBoton_Mas = new LinearLayout(context);
	LinearLayout.LayoutParams lp_LinearLayoutBoton_Mas = new LinearLayout.LayoutParams(ancho/3, alto);
	LinearLayoutBoton_Mas.setOrientation(LinearLayout.HORIZONTAL);
	LinearLayoutBoton_Mas.setLayoutParams(lp_LinearLayoutBoton_Mas);
	LinearLayoutFondo.addView(LinearLayoutBoton_Mas);
	
	LinearLayoutBoton_Mas.setOnTouchListener(new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {

				LoadColorBackground(context, LinearLayoutBoton_Mas, ancho/3, alto, color_selected,1);
				
		    }
		    else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
		    	
		    	LoadColorBackground(context, LinearLayoutBoton_Mas, ancho/3, alto, color_unselected,1);
		    }
			return false;
		}
	});
	LinearLayoutBoton_Mas.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			LinearLayoutBoton_Mas.setEnabled(false);
			Class_Room_Services claseroomservice = null;
			claseroomservice = SumarValor(viene_de_roomservices);
			if(listener!=null)
			{
				if(claseroomservice!=null)
					listener.onChangeCustomPickerDetail(claseroomservice);
				else
					listener.onChangeCustomPicker();
				
				Logger.debugSR1_Basic("ROOMSERVICESREFRESCO", "pulsa  "+id_tx_refresco_precio+" pos "+id_pos_fila);
				if(id_tx_refresco_precio!=-1 && id_tx_refresco_precio!=0 && id_pos_fila!=-1)
					listener.onChangeCustomPickerRefresh(id_tx_refresco_precio, id_pos_fila);
				
			}
			LinearLayoutBoton_Mas.setEnabled(true);
		}
	});
	TextView TextView_Boton_Mas = new TextView(context);
	LinearLayout.LayoutParams lp_TextView_Boton_Mas = new LinearLayout.LayoutParams(ancho/3, alto);
	TextView_Boton_Mas.setLayoutParams(lp_TextView_Boton_Mas);
	TextView_Boton_Mas.setText("+");
	Funciones_Utilidades.Pon_Atributos_texto(context, key_font_Symbol, TextView_Boton_Mas, 4, Gravity.CENTER, 0, 0, 0, 0);
	LinearLayoutBoton_Mas.addView(TextView_Boton_Mas);
	
	//Pinta fondo por defecto
	LoadColorBackground(context, LinearLayoutBoton_Mas, ancho/3, alto, color_unselected,1);
	
	return LinearLayoutFondo;
}
/**
 * Increments with no upper bound, then, if the view exists, shows the number and copies the stored
 * extras onto the item. In QuantityAux mode it returns the item without saving. Otherwise it sets
 * Quantity, passes the item to FuncionesRoomServices.ActualizarClassRoomServices and returns null.
 * E.g. count 2 becomes 3, and in QuantityAux mode QuantityAux becomes 3 and the item is returned.
 */
public Class_Room_Services SumarValor(boolean viene_de_roomservices){
	valor_picker++;
	if(TextView_Value != null)
	{
		TextView_Value.setText(String.valueOf(valor_picker));
		if(Utils.checkStr(name_producto))
			class_Room_Services.setName_Product(name_producto);
		if(Utils.checkStr(desc_producto))
			class_Room_Services.setDesc_Product(desc_producto);
		
		if(preparation_producto!=-1 && preparation_producto!=0)
			class_Room_Services.setPreparation_Time(preparation_producto);
		
		Log.d("viene_de_roomservices", "viene_de_roomservices SUMA"+viene_de_roomservices);
		if(viene_de_roomservices)
		{
			class_Room_Services.setQuantityAux(valor_picker);
			return class_Room_Services;
		}
		else
		{
			class_Room_Services.setQuantity(valor_picker);
			FuncionesRoomServices.ActualizarClassRoomServices(class_Room_Services);
		}
			
	}
	
	return null;
}
/**
 * Same flow as SumarValor but clamped at 0: from 0 the counter stays 0, yet the item is still
 * updated and the caller still notifies the listener.
 */
public Class_Room_Services RestarValor(boolean viene_de_roomservices){
	if(valor_picker>0){
		valor_picker--;
	}
	
	if(TextView_Value != null)
	{
		TextView_Value.setText(String.valueOf(valor_picker));
		if(Utils.checkStr(name_producto))
			class_Room_Services.setName_Product(name_producto);
		if(Utils.checkStr(desc_producto))
			class_Room_Services.setDesc_Product(desc_producto);
		
		if(preparation_producto!=-1 && preparation_producto!=0)
			class_Room_Services.setPreparation_Time(preparation_producto);
		
		if(viene_de_roomservices)
		{
			class_Room_Services.setQuantityAux(valor_picker);
			return class_Room_Services;
		}
		else
		{
			class_Room_Services.setQuantity(valor_picker);
			FuncionesRoomServices.ActualizarClassRoomServices(class_Room_Services);
		}
	}
	
	return null;
}

/**
 * Sets the counter directly and ignores negative values. Unlike the tap handlers it always writes
 * Quantity, never QuantityAux, and calls neither ActualizarClassRoomServices nor any listener.
 */
public void setValor(int valor){
	if(valor >=0)
	{
		valor_picker = valor;
		if(TextView_Value != null)
		{
			TextView_Value.setText(String.valueOf(valor_picker));
			class_Room_Services.setQuantity(valor_picker);
			if(Utils.checkStr(name_producto))
				class_Room_Services.setName_Product(name_producto);
			if(Utils.checkStr(desc_producto))
				class_Room_Services.setDesc_Product(desc_producto);
			
			if(preparation_producto!=-1 && preparation_producto!=0)
				class_Room_Services.setPreparation_Time(preparation_producto);
		}
		
	}	
}

/**
 * Paints a solid ancho × alto bitmap in the given color and then passes it through
 * getRoundedCornerBitmap, which recycles it and returns the rounded copy.
 */
public Bitmap ObtenerVistaColor(int ancho, int alto, int tipo, int color)
{
	
	final Rect rect = new Rect(0, 0, ancho, alto);
	final Bitmap image = Bitmap.createBitmap(ancho,alto,Bitmap.Config.ARGB_8888);
    final Paint paint = new Paint();
    final Canvas canvas = new Canvas(image);
    paint.setColor(color);
	canvas.drawRect(rect, paint);
	// Radius is 12% of the height, truncated: alto 50 gives 6 pixels, while alto 8 gives 0 and no
	// visible rounding.
	final int roundPx =  (int) (alto * 0.12);
	
	
	Bitmap rounded;
	
	// tipo 0 rounds the left corners, tipo 1 the right ones
	if(tipo == 0)
	{
		
		rounded = getRoundedCornerBitmap(image,roundPx,roundPx,0, 0, 0, 0,roundPx,roundPx);
		
	}	
	else if(tipo == 1)
	{
		rounded = getRoundedCornerBitmap(image,0,0,roundPx,roundPx,roundPx,roundPx, 0, 0);
	}
	else
	{
		// Any tipo other than 0 or 1 keeps all four corners square.
		rounded = getRoundedCornerBitmap(image,0,0,0,0,0, 0, 0, 0);
	}
	
	return rounded;
	
}
	/**
	 * Returns a new bitmap of the same size that holds only a filled circle centred in it with a
	 * radius of half the width, drawn in the given color or in black when color is -1. The input
	 * bitmap is recycled, so callers must not use it afterwards.
	 */
	public static Bitmap getRoundedBitmap(Bitmap bitmap, int color) 
	{
		
		 	Paint paint = new Paint();
	        
	        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
	                Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(output);

	        canvas.drawARGB(0, 0, 0, 0);
	        paint.setAntiAlias(true);
			if(color != -1)
				paint.setColor(color);
			else
				paint.setColor(Color.BLACK);
	        canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
	                bitmap.getWidth() / 2, paint);
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        bitmap.recycle();

	        return output;
	}
	
	/**
	 * Radii come as (x, y) pairs clockwise from top-left, the order RoundRectShape expects. The
	 * source bitmap is recycled here, so the intermediate image from ObtenerVistaColor is released
	 * and must not be reused. Pixels outside the rounded shape end up transparent.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int topleftX,int topleftY ,int toprightX,int toprightY ,int bottomrightX,int bottomrightY ,int bottomleftX,int bottomleftY ) {
		
		
		 	Paint paint = new Paint();
	        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
	                Bitmap.Config.ARGB_8888);
	        Canvas canvas = new Canvas(output);
	        
	        RoundRectShape rrs = new RoundRectShape(new float[]{topleftX,topleftY,toprightX,toprightY,bottomrightX,bottomrightY,bottomleftX,bottomleftY }  , null, null);
	        // Starts from fully transparent pixels so the cut corners stay see-through after
	        // masking.
	        canvas.drawARGB(0, 0, 0, 0);
	        paint.setAntiAlias(true);
	        paint.setColor(Color.BLACK);

	        // Draw the rounded mask, then keep only the source pixels inside it
	        rrs.resize(bitmap.getWidth(), bitmap.getHeight());
	        rrs.draw(canvas, paint);
	       
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	        // Source and destination rects both cover the whole bitmap, so the image is copied
	        // without scaling.
	        canvas.drawBitmap(bitmap, rect, rect, paint);
	        bitmap.recycle();
	        
	        return output;
	}
	/**
	 * Allocates a fresh rounded bitmap on every call, so each touch down and each touch up on a
	 * button builds one; tipo chooses which corners are rounded.
	 */
	@SuppressLint("NewApi") public void LoadColorBackground(Context context, View v, int ancho, int alto, int color, int tipo){

		
		
		Log.d("key","COLOR BOTON: "+color);
		Drawable draw = new BitmapDrawable(context.getResources(), ObtenerVistaColor(ancho,alto,tipo,color));
		// setBackground exists from API 16 onward; older versions fall back to
		// setBackgroundDrawable with the same drawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			v.setBackground(draw);
		} else {
			v.setBackgroundDrawable(draw);
		}
	}


}
