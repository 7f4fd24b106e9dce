package smart.resortuno.newfragments;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.libImages.Function_Images;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Gallery;

public class RecursosGraficos {

	/**
	 * Grid adapter for shows with the image above a three-line text block of title, date and hour.
	 * The margen_* constructor values are stored but not read in getView.
	 */
	public static class ShowGridAdapterOld extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Clase_Show> ArrayList_Clase_Show;
		private int width, height;
		private int margen_left, margen_top, margen_right, margen_botton;

		public ShowGridAdapterOld(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top,int margen_right, int margen_botton) {
			this.context = context;
			this.ArrayList_Clase_Show = ArrayList_Clase_Show;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
		}

		@Override
		public int getCount() {
			return ArrayList_Clase_Show.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the image id rather than the Clase_Show, so callers of getItem receive only
			// that id.
			return ArrayList_Clase_Show.get(position).getId_imagen();
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; ids cannot be used to tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				holder = new ViewHolder();
				holder.layout = new LinearLayout(context);
				holder.imagen_item = new CacheImageView(context);


				// Side margin is 0.7% of the cell width. Example: width 400 gives margen 2, so the
				// image is inset by 2 on the left (2 * 1.4, truncated) and 2 on the right.
				int margen = (int) (width * 0.007);
				int ancho_imagen = (int) (width - margen * 2);
				// Image takes 68% and the text band 30% of the cell height, leaving about 2% for
				// the image top margin and rounding.
				LinearLayout.LayoutParams lp_imagen = new LinearLayout.LayoutParams(width, (int) (height * 0.68));
				lp_imagen.setMargins((int) (margen * 1.4), (int) (height * 0.005), margen, 0);
				holder.imagen_item.setLayoutParams(lp_imagen);

				holder.layout.setOrientation(LinearLayout.VERTICAL);
				holder.layout.addView(holder.imagen_item);

				holder.layout_text = new LinearLayout(context);
				LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(width, (int) (height * 0.3));
				lp_text.setMargins((int) (margen * 1.2), 0, margen, 0);
				holder.layout_text.setLayoutParams(lp_text);
				holder.layout_text.setOrientation(LinearLayout.VERTICAL);

				holder.layout.addView(holder.layout_text);

				holder.TextView_Titulo = new TextView(context);
				holder.TextView_Titulo.setMaxLines(2);
				holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
				// Title, date and hour heights (13%, 7%, 8%) add up to 28%, which fits within the
				// 30% text band.
				holder.TextView_Titulo.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (height * 0.13)));
				
				holder.TextView_Fecha = new TextView(context);
				holder.TextView_Fecha.setSingleLine();
				holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);
				holder.TextView_Fecha.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (height * 0.07)));
				
				holder.TextView_Hora = new TextView(context);
				holder.TextView_Hora.setSingleLine();
				holder.TextView_Hora.setEllipsize(TextUtils.TruncateAt.END);
				holder.TextView_Hora.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (height * 0.08)));
				
				holder.layout_text.addView(holder.TextView_Titulo);
				holder.layout_text.addView(holder.TextView_Fecha);
				holder.layout_text.addView(holder.TextView_Hora);

				convertView = holder.layout;
				// The holder is kept as the tag so recycled views skip building the hierarchy
				// again; any view passed in as convertView must carry a ViewHolder of this class.
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Texts are set on every call, not only on creation, because a recycled view still
			// shows the previous item's text.
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWS_FONT", holder.TextView_Titulo, 4, Gravity.CENTER, 0, 0, 0, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha(), context, "FULL_DATE_SHOWS_FONT", holder.TextView_Fecha, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getHora(), context, "HOUR_TEXT_SHOWS_FONT", holder.TextView_Hora, 4, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
			
			// Background and image use 70% of the height while the image view itself is laid out
			// at 68%.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),holder.layout, 2, "BACKGROUND_CONTAINER_SHOWS_IMAGE",
            		Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, (int) (height * 0.7), 0, 0,
            		3);
			
			holder.imagen_item.setImageById(context, String.valueOf(ArrayList_Clase_Show.get(position).getId_imagen()), Utils.getTamanoMedianoImage(context),
					width, (int) (height * 0.7), 0, true, 3, 2, 0, 1, 0);


			return convertView;
		}

		static class ViewHolder {
			LinearLayout layout;
			LinearLayout layout_text;
			CacheImageView imagen_item;
			TextView TextView_Titulo;
			TextView TextView_Fecha;
			TextView TextView_Hora;
		}
	}
	
	/**
	 * Grid adapter for shows with the title and date drawn over the lower part of the image. width
	 * and height are the size of each cell.
	 */
	public static class ShowGridAdapter extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Clase_Show> ArrayList_Clase_Show;
		private int width, height;
		private int margen_left, margen_top, margen_right, margen_botton;
		private int tamano_margen_algo_primera_ultima_fila;

		public ShowGridAdapter(Context context, ArrayList<Clase_Show> ArrayList_Clase_Show, int width, int height, int margen_left, int margen_top,int margen_right, int margen_botton, int tamano_margen_algo_primera_ultima_fila) {
			this.context = context;
			this.ArrayList_Clase_Show = ArrayList_Clase_Show;
			this.width = width;
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
			this.tamano_margen_algo_primera_ultima_fila = tamano_margen_algo_primera_ultima_fila;
		}

		@Override
		public int getCount() {
			return ArrayList_Clase_Show.size();
		}

		@Override
		public Object getItem(int position) {
			return ArrayList_Clase_Show.get(position).getId_imagen();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Split of the cell height: the bottom 40% holds the text band and the top 60% is an
			// empty spacer, so the text sits over the lower part of the image. Example: height 300
			// gives alto_abajo 120 and margen_alto_abajo 180.
			int alto_abajo =  (int)(height * 0.4);
			int margen_alto_abajo = height - (alto_abajo);
			if (convertView == null) {

				holder = new ViewHolder();
				
				holder.layout = new RelativeLayout(context);
				
				holder.imagen_item = new CacheImageView(context);

				// The image fills the whole cell, and layout_margen is added after it with the
				// same size, so the text band is drawn on top of the image.
				LinearLayout.LayoutParams lp_imagen = new LinearLayout.LayoutParams(width, height );
				holder.imagen_item.setLayoutParams(lp_imagen);
				holder.layout.addView(holder.imagen_item);

				//Progress
				holder.progressBar = new ProgressBar(parent.getContext());
				RelativeLayout.LayoutParams params_progressBar =
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								(int)(height * 0.3)
						);
				params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);

				holder.progressBar.setLayoutParams(params_progressBar);
				// Added after the image so the progress bar draws above it while the image loads.
				holder.layout.addView(holder.progressBar);

				//Layout de margen
				holder.layout_margen = new LinearLayout(context);
				holder.layout_margen.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams lp_layoutmargen = new LinearLayout.LayoutParams(width,height);
				holder.layout_margen.setLayoutParams(lp_layoutmargen);
				holder.layout.addView(holder.layout_margen);
				
				//FrameLayout de margen
				holder.frame_margen = new FrameLayout(context);
				LinearLayout.LayoutParams lp_framemargen = new LinearLayout.LayoutParams(width, margen_alto_abajo);
				holder.frame_margen.setLayoutParams(lp_framemargen);
				
				holder.layout.setGravity(Gravity.CENTER_HORIZONTAL);

				//Layout para texto
				holder.layout_text = new LinearLayout(context);
				LinearLayout.LayoutParams lp_text = new LinearLayout.LayoutParams(width, alto_abajo);
				holder.layout_text.setLayoutParams(lp_text);
				holder.layout_text.setOrientation(LinearLayout.VERTICAL);
				// Spacer first, text band second; swapping these adds would put the text at the
				// top of the cell.
				holder.layout_margen.addView(holder.frame_margen);
				holder.layout_margen.addView(holder.layout_text);

				holder.TextView_Titulo = new TextView(context);
				holder.TextView_Titulo.setSingleLine();
				holder.TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
				// Title and date split the text band roughly two thirds to one third. Example:
				// alto_abajo 120 gives a 80 px title and a 40 px date line.
				holder.TextView_Titulo.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (alto_abajo * 0.67)));
				
				holder.TextView_Fecha = new TextView(context);
				holder.TextView_Fecha.setSingleLine();
				holder.TextView_Fecha.setEllipsize(TextUtils.TruncateAt.END);
				holder.TextView_Fecha.setLayoutParams(new LinearLayout.LayoutParams(width, (alto_abajo/3)));
				holder.layout_text.addView(holder.TextView_Titulo);
				holder.layout_text.addView(holder.TextView_Fecha);

				convertView = holder.layout;
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getName(), context, "TITLE_SHOWSV2_FONT", holder.TextView_Titulo, 4, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0);
			// Date and hour share one line here; TextView_Hora is declared in the holder but never
			// created in this adapter, so it stays null.
			Funciones_Utilidades.Pon_Atributos_texto_Full(ArrayList_Clase_Show.get(position).getFecha_aux() + ", "+ ArrayList_Clase_Show.get(position).getHora(),
            		context, "FULL_DATE_SHOWSV2_FONT", holder.TextView_Fecha, 4, Gravity.CENTER, 0, 0, 0, 0);

			// The translucent template image goes onto the text band only, behind title and date.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),holder.layout_text, 2,
					"BLACK_TRANSPARENCY_SHOWSV2_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					width, (int) (alto_abajo), 0, 0,
					3);

			// Runs on every bind, including recycled views, so the container background is
			// reapplied for the current position each time.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),holder.layout, 1,
					"BACKGROUND_CONTAINER_SHOWSV2_IMAGE",
					Utils.getTamanioImageDownload(1, MenuManager.getMe()),
					width, (int) (height), 0, 0,
					3);

            // Passes the progress bar with the image view so loading state is shown per cell; it
            // runs on every bind, so a recycled cell gets the new position's image.
            Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(),ArrayList_Clase_Show.get(position).getId_imagen(),
            		holder.imagen_item,holder.progressBar,width,height,"Wave");

			return convertView;
		}

		static class ViewHolder {
			RelativeLayout layout;
			LinearLayout layout_margen;
			FrameLayout frame_margen;
			LinearLayout layout_text;
			CacheImageView imagen_item;
			ProgressBar progressBar;
			TextView TextView_Titulo;
			TextView TextView_Fecha;
			TextView TextView_Hora;
		}
	}
	
	/**
	 * Square gallery cells of side tamanio with a progress bar shown while each photo loads.
	 */
	public static class CustomGridAdapter extends BaseAdapter {
		LayoutInflater inflater;
		private Context context;
		private ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter;
		private int tamanio, padding;

		public CustomGridAdapter(Context context, ArrayList<Item_Gallery> ArrayList_Item_Gallery_adapter, int tamanio, int padding) {
			this.context = context;
			this.ArrayList_Item_Gallery_adapter = ArrayList_Item_Gallery_adapter;
			this.tamanio = tamanio;
			this.padding = padding;
		}

		@Override
		public int getCount() {
			return ArrayList_Item_Gallery_adapter.size();
		}

		@Override
		public Object getItem(int position) {
			return ArrayList_Item_Gallery_adapter.get(position).getid_photo();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {

				holder = new ViewHolder();
				holder.layout = new LinearLayout(context);
				holder.imagen_item = new CacheImageView(context);

				// AbsListView params because this view is returned directly to the grid; other
				// params types would not suit the grid parent.
				holder.layout.setLayoutParams(new AbsListView.LayoutParams(tamanio, tamanio));
				holder.layout.setPadding(padding, padding, padding, padding);

				holder.relative = new RelativeLayout(context);
				// The inner layout is tamanio on both sides inside a padded parent of the same
				// size, so with padding above zero its right and bottom edges are clipped by twice
				// the padding.
				holder.relative.setLayoutParams(new RelativeLayout.LayoutParams(tamanio, tamanio));
				holder.layout.addView(holder.relative);

				//Progress
				holder.progressBar = new ProgressBar(parent.getContext());
				RelativeLayout.LayoutParams params_progressBar =
						new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.WRAP_CONTENT,
								(int)(tamanio * 0.3)
						);
				params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);

				holder.progressBar.setLayoutParams(params_progressBar);
				holder.relative.addView(holder.progressBar);

				// Image is added after the progress bar, so the image is drawn above it once it
				// loads.
				holder.relative.addView(holder.imagen_item);

				convertView = holder.layout;
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Function_Images.LoadImageGlidebyProgressCustomLoading(parent.getContext(),
					String.valueOf(ArrayList_Item_Gallery_adapter.get(position).getid_photo()),
					holder.imagen_item,holder.progressBar,tamanio,tamanio,"Wave");

			return convertView;
		}

		static class ViewHolder {
			LinearLayout layout;
			RelativeLayout relative;
			ProgressBar progressBar;
			CacheImageView imagen_item;
		}
	}


}
