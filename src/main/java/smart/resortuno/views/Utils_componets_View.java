/*
 * Builds Android views in code from an int type code, a width and height passed straight to
 * LayoutParams, and, depending on the builder, margins, a gravity or RelativeLayout rule, a
 * weight, an id, a background key or text styling. Each builder switches on the type code, creates
 * the widget and picks the LayoutParams class from the code, so plain codes suit a LinearLayout
 * parent and the _RELATIVE and PARAMRELATIVE codes a RelativeLayout parent. Keyed builders hand
 * the new view to SetBackgroundView, which mostly registers a one-shot global-layout listener that
 * later starts an image load through Funciones_Utilidades or the view's own CacheImageView
 * methods. Text builders create the widget, optionally add a background, then style it through
 * SetFontView.
 */
package smart.resortuno.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Every member is static and the only fields are constants, so calls share no state and two calls
 * with the same arguments yield separate, identically configured views.
 */
public class Utils_componets_View {
	/**
	 * Type codes read by the builders' switch statements. No builder handles all of them:
	 * VIEW_EDITEXT_RELATIVE is read only by SetFontView and the getView_Key_Margen_Font family,
	 * VIEW_FRAMELAYOUT only by getView_MargenAlign, VIEW_RELATIVELAYOUT_PARAMLINEAR only by the
	 * four-argument getView, and VIEW_LINEARLAYOUT_TILMODE only by getView_Key and the
	 * getView_Key_MargenFull overload that takes align. Every other builder returns null for those
	 * codes.
	 */
	public static final int VIEW_LINEARLAYOUT = 0;
	/**
	 * Its value 1 is also passed by the keyed builders as the container code for a RelativeLayout
	 * in SetBackgroundView, so changing this number would also change what the image loaders
	 * receive for that case.
	 */
	public static final int VIEW_RELATIVELAYOUT = 1;
	public static final int VIEW_TEXTVIEW = 2;
	public static final int VIEW_EDITEXT = 3;
	/**
	 * Both image codes build a CacheImageView. Code 4 gets LinearLayout.LayoutParams and code 5
	 * RelativeLayout.LayoutParams. Every builder keeps this split between a plain code and its
	 * _RELATIVE partner.
	 */
	public static final int VIEW_CACHEIMAGEVIEW = 4;
	public static final int VIEW_CACHEIMAGEVIEW_RELATIVE = 5;
	/**
	 * Every builder gives the ScrollView LinearLayout.LayoutParams. None offers a ScrollView with
	 * RelativeLayout params.
	 */
	public static final int VIEW_SCROLLVIEW = 6;
	/**
	 * A vertical LinearLayout that also gets an empty click listener. Setting any listener makes
	 * the view clickable, so it handles presses even before a caller installs its own listener.
	 */
	public static final int  VIEW_LINEARLAYOUT_ONCLICK = 7;
	public static final int  VIEW_LINEARLAYOUT_HORIZONTAL = 8;
	public static final int  VIEW_TEXTVIEW_RELATIVE = 9;
	public static final int  VIEW_EDITEXT_RELATIVE = 10;
	/**
	 * A LinearLayout carrying RelativeLayout.LayoutParams, for placing a linear container inside a
	 * RelativeLayout. The HORIZONTAL variant differs only in orientation.
	 */
	public static final int  VIEW_LINEARLAYOUT_PARAMRELATIVE = 11; 
	public static final int  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL = 12;
	/**
	 * The reverse pairing: a RelativeLayout carrying LinearLayout.LayoutParams so that it can sit
	 * inside a LinearLayout parent.
	 */
	public static final int  VIEW_RELATIVELAYOUT_PARAMLINEAR = 13;
	/**
	 * A vertical LinearLayout whose background is requested with container code 23 instead of 2.
	 * Its params and orientation match VIEW_LINEARLAYOUT exactly.
	 */
	public static final int  VIEW_LINEARLAYOUT_TILMODE = 14;
	/**
	 * Recognised only by getView_MargenAlign, where it gets LinearLayout.LayoutParams and margins,
	 * but no gravity or rule.
	 */
	public static final int  VIEW_FRAMELAYOUT = 15;


	/**
	 * Modes for SetBackgroundView and SetBackgroundViewCrop. Each mode selects the loader, its
	 * size argument and the trailing values. Values must stay distinct because they are case
	 * labels in one switch. They are not declared in numeric order (25 comes before 24), so check
	 * the whole list before adding one.
	 */
	public static final int  BACKGROUND_MEDIANA_NA_NI = 0;
	public static final int  BACKGROUND_ORIGINAL_NA_NI = 1;
	public static final int  BACKGROUND_THUMB_NA_NI = 2;
	/**
	 * Modes named PLUS go through Funciones_Utilidades.Obtener_Image_Template_Plus. The last
	 * argument of that call is 3 for SFITXY names, 5 for SFITXY_SIN_ADJUST, 4 for CENTER_INSIDE
	 * and 1 for FIT_CENTER, and that argument is the only thing that separates these siblings.
	 */
	public static final int  BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY = 3;
	public static final int  BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST = 4;
	public static final int  BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY = 5;
	public static final int  BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST = 6;
	public static final int  BACKGROUND_PLUS_THUMB_NA_NI_SFITXY = 7;
	public static final int  BACKGROUND_PLUS_THUMB_NA_NI_SFITXY_SIN_ADJUST = 8;
	public static final int  BACKGROUND_PLUS_MEDIANA_NA_NI_CENTER_INSIDE = 9;
	public static final int  BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER = 10;
	/**
	 * Modes with ID in the name cast the view to CacheImageView and call its own setImageById or
	 * setImageById_Mode methods. They can therefore only be paired with the two CACHEIMAGEVIEW
	 * type codes.
	 */
	public static final int  BACKGROUND_ID_MEDIANA_DEFAULT1_NA_CENTERCROP_CIRCLE = 11;
	public static final int  BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE = 12;
	/**
	 * Each NO_BACKGROUND_ID mode repeats its BACKGROUND_ID partner's arguments, but passes false
	 * instead of true as the final boolean of setImageById_Mode.
	 * NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP also skips the layout listener.
	 */
	public static final int  NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE = 13;
	public static final int  BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER= 14;
	public static final int  NO_BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER= 15;
	/**
	 * SetBackgroundView has no case for this value, so passing it leaves the view exactly as it
	 * was.
	 */
	public static final int  NO_BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER= 16;
	public static final int  BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP= 17;
	public static final int  NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP= 18;
	public static final int  BACKGROUND_ID_TEMPLATE_NA_NI_FIT_CENTER= 19;
	/**
	 * Although ID is not in its name, this mode also casts the view to CacheImageView, as does
	 * BACKGROUND_CONFIG_NA_NI_FIT_CENTER.
	 */
	public static final int  BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER = 20;
	/**
	 * CONFIG modes take their size argument from Clase_Configuracion instead of Utils. The PLUS
	 * modes use get_type_Image_Template and the others use Get_Type_ImageCode.
	 */
	public static final int  BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER= 21;
	public static final int  BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY= 22;
	public static final int  BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP= 23;
	public static final int  BACKGROUND_CONFIG_NA_NI_FIT_CENTER= 25;
	public static final int  BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST= 24;
	public static final int  BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER= 26;
	public static final int  BACKGROUND_ID_MEDIANA_NA_NI_FIT_START= 27;
	/**
	 * BLUR modes call setImageById_Mode_Blur, which takes one more boolean than setImageById_Mode.
	 * The other arguments match the centercrop id modes.
	 */
	public static final int  NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_BLUR= 28;	
	/**
	 * NO_OBSERVER modes (29, 30, 36, 37) repeat the arguments of
	 * BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST, BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER,
	 * BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP and BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY. They call
	 * the loader at once, so the load starts before any layout pass and even if the view is never
	 * attached.
	 */
	public static final int  BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST_NO_OBSERVER = 29;
	public static final int  BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER_NO_OBSERVER = 30;
	public static final int  BACKGROUND_ID_ORIGINAL_NA_NI_FIT_CENTER = 31;	
	public static final int  NO_BACKGROUND_ID_ORIGINAL_NI_NA_CENTERCROP_BLUR = 32;

	/**
	 * Handled only by SetBackgroundViewCrop. SetBackgroundView has no case for it and ignores it.
	 */
	public static final int  BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE_KEY_COLOR = 33;
	public static final int  BACKGROUND_ID_MEDIANA_NI_NA_FIT_CENTER_CIRCLE = 34;
	public static final int  BACKGROUND_ID_ORIGINAL_NI_NA_FIT_CENTER_CIRCLE = 35; 
	public static final int  BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_NO_OBSERVER = 36; 
	public static final int  BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_NO_OBSERVER = 37; 	

	

	 /**
	  * Creates a bare view of the given type with ancho by alto layout params and nothing else: no
	  * margins, gravity, id or background. For example, VIEW_LINEARLAYOUT_HORIZONTAL with
	  * MATCH_PARENT and 120 returns a horizontal LinearLayout whose LinearLayout.LayoutParams are
	  * MATCH_PARENT wide and 120 px high. Codes without a case return null, so callers must check
	  * the result before adding it to a parent.
	  */
	 public static View getView(int Tipo_View,Context context , int ancho , int alto  ){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  RelativeLayout RelativeLayout_;
		  RelativeLayout RelativeLayout_linear;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  // Stays null unless a case below matches. That null is how an unsupported type code
		  // reaches the caller.
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_RelativeLayout;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  // Each case builds the widget, sets params and, for layouts, orientation, then breaks.
		  // The params class, not the widget class, is what ties a code to the parent type it
		  // suits.
		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:				 
				LinearLayout_h = new LinearLayout(context); 
				view = LinearLayout_h;
				lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_h.setLayoutParams(lp_Layout_h);
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				// A new LinearLayout is horizontal by default, so the vertical cases must set
				// VERTICAL explicitly. The horizontal case's call only restates the default.
				LinearLayout_.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				// RelativeLayout.LayoutParams make this RelativeLayout suit another RelativeLayout
				// parent. VIEW_RELATIVELAYOUT_PARAMLINEAR below is the variant for a LinearLayout
				// parent.
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				RelativeLayout_.setLayoutParams(lp_Relative);
				view = RelativeLayout_;
				break;
			case VIEW_RELATIVELAYOUT_PARAMLINEAR:
				RelativeLayout_linear = new RelativeLayout(context); 
				// Only this builder handles VIEW_RELATIVELAYOUT_PARAMLINEAR. Every other builder
				// returns null for that code.
				lp_RelativeLayout = new LinearLayout.LayoutParams(ancho,alto);
				RelativeLayout_linear.setLayoutParams(lp_RelativeLayout);
				view = RelativeLayout_linear;
				break;				
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);
				// The plain TextView gets LinearLayout.LayoutParams. Use VIEW_TEXTVIEW_RELATIVE
				// when the parent is a RelativeLayout so that the parent reads the params it
				// expects.
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
				TextView_.setLayoutParams(lp_TextView_);
				view = TextView_;
				break;
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);	
				EditText_.setLayoutParams(lp_EditText_);
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				// adjustViewBounds lets an ImageView resize to its drawable's aspect ratio when
				// one dimension is WRAP_CONTENT. In this builder only the relative image case sets
				// it.
				CacheImageView_relative.setAdjustViewBounds(true);
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);	
				ScrollView_.setLayoutParams(lp_ScrollView_);					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setLayoutParams(lp_Layout_click);
				// The listener body is empty. Its effect is that the layout becomes clickable and
				// consumes taps until a caller replaces the listener.
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				view = LinearLayout_click; 				
				break;
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);			
				TextView_relative.setLayoutParams(lp_TextView_relative);
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				// RelativeLayout params on a vertical LinearLayout. No rule is added here, so it
				// sits at the parent's top-left unless the caller adds rules later.
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);
				view = LinearLayout_rh;
				break;
		    }        

		// Returns null when Tipo_View matched no case, for example VIEW_FRAMELAYOUT or
		// VIEW_EDITEXT_RELATIVE.
		return view; 
	 }
	 
	 

	 /**
	  * Like the plain builder, but applies four margins and an align value whose meaning depends
	  * on the params class. For LinearLayout, the click layout, TextView and EditText, align goes
	  * to setGravity and places the content. For RelativeLayout, the relative image, the relative
	  * TextView and both PARAMRELATIVE layouts, it is a rule verb for addRule and places the view
	  * itself. The plain image, ScrollView and FrameLayout ignore it. Example:
	  * VIEW_TEXTVIEW_RELATIVE with RelativeLayout.CENTER_IN_PARENT centers the view in its parent,
	  * while VIEW_TEXTVIEW with Gravity.CENTER centers the text inside the view.
	  */
	 public static View getView_MargenAlign(int Tipo_View,Context context , int ancho , int alto , int margen_left , int margen_top , int margen_right , int margen_bottom , int align){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  FrameLayout frmLayout;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  
		  LinearLayout.LayoutParams paramsFrmLayout;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
					// Margins are written before setLayoutParams. Changing these params later on
					// an attached view would need a requestLayout before the parent sees the
					// change.
					lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);
					
					// Gravity on a LinearLayout positions its children inside it, not the layout
					// itself within its parent.
					LinearLayout_h.setGravity(align);
					
					LinearLayout_h.setLayoutParams(lp_Layout_h);
								
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);

				LinearLayout_.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_.setGravity(align);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				// addRule with one argument records the verb with the TRUE anchor. That suits
				// parent-relative verbs such as ALIGN_PARENT_BOTTOM. Verbs that need a sibling id
				// require the two-argument form used by the IdAlig builders.
				lp_Relative.addRule(align);
				
				RelativeLayout_.setLayoutParams(lp_Relative);
				view = RelativeLayout_;
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				// On a TextView, gravity aligns the text within the view's own bounds. With ancho
				// set to WRAP_CONTENT the box hugs the text, so horizontal gravity then shows no
				// visible effect.
				TextView_.setGravity(align);
				
				TextView_.setLayoutParams(lp_TextView_);
				view = TextView_;
				break;
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				EditText_.setGravity(align);
				EditText_.setLayoutParams(lp_EditText_);
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);
				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				// The plain image case takes margins only. align is not used because these
				// LinearLayout params cannot hold rules.
				lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				CacheImageView_.setLayoutParams(lp_cacheImageView);

				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);
				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				CacheImageView_relative.setAdjustViewBounds(true);
				lp_cacheImageView_relative.addRule(align);
				
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);			
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);
				
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				ScrollView_.setLayoutParams(lp_ScrollView_);					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setLayoutParams(lp_Layout_click);
				
				// The click layout takes align as gravity, like the plain vertical LinearLayout,
				// and gets the same empty listener as in getView.
				LinearLayout_click.setGravity(align);
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
					}
				});
				view = LinearLayout_click; 				
				break;			
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);
				
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				// For the relative TextView, align is a rule that places the view within its
				// RelativeLayout parent, not gravity for its text. Text alignment must be set
				// separately.
				lp_TextView_relative.addRule(align);
				
				TextView_relative.setLayoutParams(lp_TextView_relative);
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);				
				
				// In this builder the vertical PARAMRELATIVE layout uses align as a rule.
				// getView_Key_Margen uses align as gravity for the same code, so the two builders
				// are not interchangeable.
				lp_Layout_r.addRule(align);
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				lp_Layout_rh.addRule(align);
				
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);
				view = LinearLayout_rh;
				break;
			// A FrameLayout with LinearLayout.LayoutParams, which suits a LinearLayout parent.
			// align is not applied to it, so its children fall back to FrameLayout's default
			// top-left placement.
			case VIEW_FRAMELAYOUT:
				frmLayout = new FrameLayout(context);
				paramsFrmLayout = new LinearLayout.LayoutParams(ancho, alto);
				paramsFrmLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				frmLayout.setLayoutParams(paramsFrmLayout);
				view = frmLayout;
				break;
		    }

					
		// Null when the code has no case here: VIEW_RELATIVELAYOUT_PARAMLINEAR,
		// VIEW_LINEARLAYOUT_TILMODE and VIEW_EDITEXT_RELATIVE.
		return view; 
	 }
	 /**
	  * Same type handling as getView_MargenAlign, but with no align parameter, so no gravity or
	  * rule is applied and VIEW_FRAMELAYOUT returns null. Margins are in pixels. For example, 16,
	  * 8, 16, 8 on VIEW_TEXTVIEW give LinearLayout.LayoutParams with leftMargin and rightMargin 16
	  * and topMargin and bottomMargin 8.
	  */
	 public static View getView_Margen(int Tipo_View,Context context , int ancho , int alto , int margen_left , int margen_top , int margen_right , int margen_bottom){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
					lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);				
					LinearLayout_h.setLayoutParams(lp_Layout_h);
								
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);

				LinearLayout_.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				// RelativeLayout.LayoutParams inherit setMargins from MarginLayoutParams, so both
				// params classes here accept the same four values in the same left, top, right,
				// bottom order.
				lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				RelativeLayout_.setLayoutParams(lp_Relative);
				view = RelativeLayout_;
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
				lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				TextView_.setLayoutParams(lp_TextView_);
				view = TextView_;
				break;
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				EditText_.setLayoutParams(lp_EditText_);
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);
				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				CacheImageView_.setLayoutParams(lp_cacheImageView);

				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				CacheImageView_relative.setAdjustViewBounds(true);				
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);
				
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				ScrollView_.setLayoutParams(lp_ScrollView_);					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setLayoutParams(lp_Layout_click);
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				view = LinearLayout_click; 				
				break;
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);
				
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				TextView_relative.setLayoutParams(lp_TextView_relative);
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);
				view = LinearLayout_rh;
				break;
		    }
		// Null for VIEW_FRAMELAYOUT, VIEW_LINEARLAYOUT_TILMODE, VIEW_RELATIVELAYOUT_PARAMLINEAR
		// and VIEW_EDITEXT_RELATIVE.
		return view; 
	 }	 
	 /**
	  * Margin builder that also passes weight to every case built on LinearLayout.LayoutParams.
	  * Weight only has an effect when the view ends up inside a LinearLayout, and only along that
	  * parent's orientation.
	  */
	 public static View getView_Margen_Weight(int Tipo_View,Context context , int ancho , int alto , int margen_left , int margen_top , int margen_right , int margen_bottom , int weight){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					// The three-argument constructor stores weight as a float, and the int widens
					// without loss. Example: in a vertical LinearLayout with 300 px left over, two
					// children built with alto 0 and weights 1 and 2 get 100 and 200 px.
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto,weight);
					lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);				
					LinearLayout_h.setLayoutParams(lp_Layout_h);
								
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				// Weight shares out the parent's leftover space on top of ancho or alto. A fixed
				// size combined with a weight therefore grows past that size whenever space
				// remains.
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto,weight);
				lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);

				LinearLayout_.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				// RelativeLayout.LayoutParams have no weight field, so every relative-params case
				// in this method drops the weight argument. Only the LinearLayout.LayoutParams
				// cases use it.
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				RelativeLayout_.setLayoutParams(lp_Relative);
				view = RelativeLayout_;
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto,weight);			
				lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				TextView_.setLayoutParams(lp_TextView_);
				view = TextView_;
				break;
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto,weight);
				lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				EditText_.setLayoutParams(lp_EditText_);
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);
				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto,weight);
				lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				CacheImageView_.setLayoutParams(lp_cacheImageView);

				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				CacheImageView_relative.setAdjustViewBounds(true);				
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);
				
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto,weight);
				lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				ScrollView_.setLayoutParams(lp_ScrollView_);					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto,weight);
				lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setLayoutParams(lp_Layout_click);
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				view = LinearLayout_click; 				
				break;
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);
				
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				TextView_relative.setLayoutParams(lp_TextView_relative);
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);
				view = LinearLayout_rh;
				break;			
		    }
		// Null for the same four codes as getView_Margen.
		return view; 
	 }	 
	 
	 /**
	  * Like the four-argument getView, but applies gravity. For the LinearLayout cases, TextView,
	  * EditText and the relative TextView it is passed to setGravity. For RelativeLayout and both
	  * PARAMRELATIVE layouts it is passed to addRule. Both image cases and ScrollView ignore it.
	  */
	 public static View getView(int Tipo_View,Context context , int ancho , int alto ,int gravity){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:				 
				LinearLayout_h = new LinearLayout(context);
				view = LinearLayout_h;
				lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_h.setGravity(gravity);
				LinearLayout_h.setLayoutParams(lp_Layout_h);
				break;				
			case VIEW_LINEARLAYOUT:
				 LinearLayout_ = new LinearLayout(context); 
				 view = LinearLayout_;
				 lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_.setGravity(gravity);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				break;
			case VIEW_RELATIVELAYOUT:
				 RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				// Here the same int is a rule verb, while the linear cases treat it as a Gravity
				// value. A single call therefore cannot give sensible results for both kinds of
				// type.
				lp_Relative.addRule(gravity);
				RelativeLayout_.setLayoutParams(lp_Relative);
				view = RelativeLayout_;
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
				TextView_.setGravity(gravity);
				TextView_.setLayoutParams(lp_TextView_);
				view = TextView_;
				break;
			case VIEW_EDITEXT:
				 EditText_ = new EditText(context);
				 lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);	
				EditText_.setGravity(gravity);
				EditText_.setLayoutParams(lp_EditText_);
				view = EditText_;
				break;
			// Both image cases ignore the gravity argument. Only size and, for the relative one,
			// adjustViewBounds are applied.
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
				CacheImageView_relative.setAdjustViewBounds(true);				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				 ScrollView_ = new ScrollView(context);
				 lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);	
				ScrollView_.setLayoutParams(lp_ScrollView_);					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:
				 LinearLayout_click = new LinearLayout(context); 
				 lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setGravity(gravity);
				LinearLayout_click.setLayoutParams(lp_Layout_click);
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				view = LinearLayout_click; 				
				break;			
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				// Unlike the PARAMRELATIVE cases, the relative TextView applies gravity to its
				// text and adds no rule, so its position in the parent stays at RelativeLayout's
				// default.
				TextView_relative.setGravity(gravity);
				TextView_relative.setLayoutParams(lp_TextView_relative);
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);				
				// Both PARAMRELATIVE codes take the value as a rule verb. Callers must pass a
				// RelativeLayout verb for these codes and a Gravity value for the linear ones.
				lp_Layout_r.addRule(gravity);
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				lp_Layout_rh.addRule(gravity);
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);
				view = LinearLayout_rh;
				break;
		  }

		return view; 
	 }
	 
	 /**
	  * Builds a view like the plain getView, then passes it to SetBackgroundView with
	  * Tipo_View_Background and key. The container code follows the type: 2 for the LinearLayout
	  * variants, 23 for TILMODE, VIEW_RELATIVELAYOUT for the RelativeLayout, 4 for both TextViews,
	  * 5 for EditText, 8 for both images and 18 for ScrollView. With a layout-listener mode, the
	  * returned view shows no image until the caller attaches it and it is laid out.
	  */
	 public static View getView_Key(int Tipo_View,Context context , int ancho , int alto , String key,int Tipo_View_Background){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  LinearLayout LinearLayout_tilmode;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;
		  LinearLayout.LayoutParams lp_Layout_tilmode;

		  // Each case finishes the params before calling SetBackgroundView, so the listener that
		  // mode registers sees a view whose size request is already fixed.
		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_TILMODE:
				LinearLayout_tilmode = new LinearLayout(context); 
				view = LinearLayout_tilmode;
				lp_Layout_tilmode = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_tilmode.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_tilmode.setLayoutParams(lp_Layout_tilmode);
			    // Debug trace of the key under tag STAY_DEMO. It has no effect on the view.
			    Logger.debugSR1_Full("STAY_DEMO", "getView_Key getView_Key getView_Key cargando la imagen con key: " + key,
			            "");
				// Container code 23 is the only thing that separates this case from
				// VIEW_LINEARLAYOUT. Params and orientation are identical.
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  view,23,  context, key) ;
				
				break;
			case VIEW_LINEARLAYOUT_HORIZONTAL:				 
				LinearLayout_h = new LinearLayout(context); 
				view = LinearLayout_h;
				lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_h.setLayoutParams(lp_Layout_h);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  view,2,  context, key) ;
				
				break;				
			case VIEW_LINEARLAYOUT:
				 LinearLayout_ = new LinearLayout(context); 
				 view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);

				LinearLayout_.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				
			    Logger.debugSR1_Full("STAY_DEMO", "getView_Key getView_Key getView_Key cargando la imagen con key: " + key,
			            "");
				// The vertical LinearLayout uses container code 2, the same code as the
				// horizontal, click and PARAMRELATIVE layouts.
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  view,2,  context, key) ;
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				RelativeLayout_.setLayoutParams(lp_Relative);
				
				// The type constant VIEW_RELATIVELAYOUT is passed as the container code. This
				// works because its value 1 is the RelativeLayout code the loaders expect.
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  RelativeLayout_,VIEW_RELATIVELAYOUT,  context, key) ;
				
				view = RelativeLayout_;
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
				TextView_.setLayoutParams(lp_TextView_);
				// Both TextView codes use container code 4, so the background path does not see
				// whether the params are linear or relative.
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
				view = TextView_;
				break;
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);	
				
				EditText_.setLayoutParams(lp_EditText_);
				// EditText is the only type that uses container code 5 here. An image applied as
				// its background replaces the platform's default EditText background.
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				// The plain and relative image cases both pass 8, so SetBackgroundView treats them
				// alike. Only their params class and adjustViewBounds differ.
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_,8,  context, key) ;
								
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new  CacheImageView(context);
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
				CacheImageView_relative.setAdjustViewBounds(true);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_relative, 8,  context, key) ;								
								
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				 ScrollView_ = new ScrollView(context);
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);	
				
				ScrollView_.setLayoutParams(lp_ScrollView_);					
				// ScrollView passes 18. ID modes cast to CacheImageView, so only PLUS and template
				// modes fit this type.
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  ScrollView_,18,  context, key) ;	
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:
				 LinearLayout_click = new LinearLayout(context); 
				 lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setLayoutParams(lp_Layout_click);
				// The background is requested before the empty click listener is installed.
				// Neither step reads the other's result, so the order does not matter.
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_click,2,  context, key) ;				
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				view = LinearLayout_click; 				
				break;
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				TextView_relative.setLayoutParams(lp_TextView_relative);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;				
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_r,2,  context, key) ;
								
				view = LinearLayout_r;				
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_rh,2,  context, key) ;							
				view = LinearLayout_rh;
				break;
		   }

		// Null for VIEW_FRAMELAYOUT, VIEW_RELATIVELAYOUT_PARAMLINEAR and VIEW_EDITEXT_RELATIVE.
		return view; 
	 }
	 
	 /**
	  * Same as getView_Key, but also calls setId(id) on the view, so callers can find it with
	  * findViewById and RelativeLayout siblings can anchor to it. It has no TILMODE case. Give
	  * each view a positive id that is unique among its siblings, because an id repeated there
	  * makes lookups and anchors ambiguous.
	  */
	 public static View getView_Key_ID(int Tipo_View,Context context , int ancho , int alto , String key,int Tipo_View_Background,int id){
			  LinearLayout LinearLayout_;
			  LinearLayout LinearLayout_click;
			  LinearLayout LinearLayout_h;
			  LinearLayout LinearLayout_r;
			  LinearLayout LinearLayout_rh;
			  
			  RelativeLayout RelativeLayout_;
			  TextView TextView_;
			  TextView TextView_relative;
			  EditText EditText_;
			  CacheImageView CacheImageView_;	
			  CacheImageView CacheImageView_relative;	
			  ScrollView ScrollView_; 
			  
			  View view = null;
			  RelativeLayout.LayoutParams lp_Relative;
			  RelativeLayout.LayoutParams lp_TextView_relative;
			  RelativeLayout.LayoutParams lp_cacheImageView_relative;
			  RelativeLayout.LayoutParams lp_Layout_r;
			  RelativeLayout.LayoutParams lp_Layout_rh;
			  LinearLayout.LayoutParams lp_cacheImageView;
			  LinearLayout.LayoutParams lp_LinearLayout;
			  LinearLayout.LayoutParams lp_TextView_;
			  LinearLayout.LayoutParams lp_EditText_;	
			  LinearLayout.LayoutParams lp_ScrollView_;
			  LinearLayout.LayoutParams lp_Layout_click;
			  LinearLayout.LayoutParams lp_Layout_h;

			  switch (Tipo_View) {
				case VIEW_LINEARLAYOUT_HORIZONTAL:				 
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);				
					LinearLayout_h.setLayoutParams(lp_Layout_h);
					// The id is set before SetBackgroundView registers its listener, so it is
					// already in place when the callback runs.
					LinearLayout_h.setId(id);
					
					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  view,2,  context, key) ;									
					break;				
				case VIEW_LINEARLAYOUT:
					 LinearLayout_ = new LinearLayout(context); 
					 view = LinearLayout_;
					lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);

					LinearLayout_.setOrientation(LinearLayout.VERTICAL);
					LinearLayout_.setLayoutParams(lp_LinearLayout);
					
					LinearLayout_.setId(id);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  view,2,  context, key) ;
					break;
				case VIEW_RELATIVELAYOUT:
					RelativeLayout_ = new RelativeLayout(context); 
					lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
					RelativeLayout_.setLayoutParams(lp_Relative);
					RelativeLayout_.setId(id);

					// As in getView_Key, the RelativeLayout passes the type constant
					// VIEW_RELATIVELAYOUT as its container code.
					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  RelativeLayout_,VIEW_RELATIVELAYOUT,  context, key) ;
											
					view = RelativeLayout_;
					break;
				case VIEW_TEXTVIEW:
					TextView_ = new TextView(context);
					lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
					TextView_.setLayoutParams(lp_TextView_);
					TextView_.setId(id);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
					
					view = TextView_;
					break;
				case VIEW_EDITEXT:
					EditText_ = new EditText(context);
					lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);	
					
					EditText_.setLayoutParams(lp_EditText_);
					EditText_.setId(id);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
									
					view = EditText_;
					break;
				case VIEW_CACHEIMAGEVIEW:
					 CacheImageView_ = new CacheImageView(context);
					lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
					CacheImageView_.setLayoutParams(lp_cacheImageView);
					CacheImageView_.setId(id);

					// Pair the image codes with ID modes only when the view is a CacheImageView.
					// An ID mode given a text or layout code would fail its cast inside the layout
					// callback.
					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  CacheImageView_,8,  context, key) ;	
										
					view = CacheImageView_;
					break;
				case VIEW_CACHEIMAGEVIEW_RELATIVE:
					CacheImageView_relative = new CacheImageView(context);
					lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
					CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
					CacheImageView_relative.setAdjustViewBounds(true);
					CacheImageView_relative.setId(id);
					
					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  CacheImageView_relative,8,  context, key) ;	

					view =  CacheImageView_relative;		
					break;
				case  VIEW_SCROLLVIEW:
					 ScrollView_ = new ScrollView(context);
					 lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);	
					ScrollView_.setLayoutParams(lp_ScrollView_);
					ScrollView_.setId(id);
					
					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  ScrollView_,18,  context, key) ;	
										
					view = ScrollView_;
					break;
				case VIEW_LINEARLAYOUT_ONCLICK:
					 LinearLayout_click = new LinearLayout(context); 
					 lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
					LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
					LinearLayout_click.setLayoutParams(lp_Layout_click);
					
					LinearLayout_click.setId(id);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  LinearLayout_click,2,  context, key) ;									
					LinearLayout_click.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
						}
					});
					view = LinearLayout_click; 				
					break;
				case VIEW_TEXTVIEW_RELATIVE:
					TextView_relative = new TextView(context);
					lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
					TextView_relative.setLayoutParams(lp_TextView_relative);
					TextView_relative.setId(id);
									
					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;
													
					view = TextView_relative;
					break;
				case VIEW_LINEARLAYOUT_PARAMRELATIVE:
					LinearLayout_r = new LinearLayout(context); 
					lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
					LinearLayout_r.setOrientation(LinearLayout.VERTICAL);				
					LinearLayout_r.setLayoutParams(lp_Layout_r);				
					LinearLayout_r.setId(id);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  LinearLayout_r,2,  context, key) ;
										
					view = LinearLayout_r;				
					break;
				case VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
					LinearLayout_rh = new LinearLayout(context); 
					lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
					LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
					LinearLayout_rh.setLayoutParams(lp_Layout_rh);
					LinearLayout_rh.setId(id);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  LinearLayout_rh,2,  context, key) ;							
	
					view = LinearLayout_rh;
					break;
			  }

			// Null for VIEW_LINEARLAYOUT_TILMODE, VIEW_FRAMELAYOUT,
			// VIEW_RELATIVELAYOUT_PARAMLINEAR and VIEW_EDITEXT_RELATIVE.
			return view;
		 }	 
	 
	 
	 /**
	  * Builds the same views as the plain getView and fills each at once with a solid color from
	  * Funciones_Utilidades.ObtenerColorForKey(context, key), without waiting for layout. Each
	  * lookup sits in its own try, so a failing key leaves the default background but still
	  * returns the view. Unlike the other keyed builders, it takes no background mode and calls no
	  * image loader.
	  */
	 public static View getView_KeyColor(int Tipo_View,Context context , int ancho , int alto , String key){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:				 
				LinearLayout_h = new LinearLayout(context); 
				view = LinearLayout_h;
				lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_h.setLayoutParams(lp_Layout_h);
				
				// The lookup is evaluated inside the try, so an exception from either the lookup
				// or setBackgroundColor leaves the view with whatever background it had.
				try{
					LinearLayout_h.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));	
				}catch(Exception e){}
					
				break;				
			case VIEW_LINEARLAYOUT:
				 LinearLayout_ = new LinearLayout(context); 
				 view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				
				try{
					LinearLayout_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}
				
				break;
			case VIEW_RELATIVELAYOUT:
				 RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				RelativeLayout_.setLayoutParams(lp_Relative);
				try{
					RelativeLayout_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}
				
				view = RelativeLayout_;
				break;
				
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
				TextView_.setLayoutParams(lp_TextView_);
				
				try{
					TextView_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));	
				}catch(Exception e){}
				
				view = TextView_;
				break;
			case VIEW_EDITEXT:
				 EditText_ = new EditText(context);
				 lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);	
				EditText_.setLayoutParams(lp_EditText_);
				
				try{
					// setBackgroundColor replaces the whole background drawable, so the EditText
					// also loses the platform's default field background and shows only the flat
					// color.
					EditText_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}
				
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				 CacheImageView_ = new CacheImageView(context);
				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				
				try{
					// On an image view the color fills the view behind any image set later, and it
					// stays visible wherever that image does not cover the bounds.
					CacheImageView_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));	
				}catch(Exception e){}
				
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);
				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
				CacheImageView_relative.setAdjustViewBounds(true);
				
				try{
					CacheImageView_relative.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}
				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				 ScrollView_ = new ScrollView(context);
				 lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);	
				ScrollView_.setLayoutParams(lp_ScrollView_);
				
				try{
					ScrollView_.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}
				
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:
				 LinearLayout_click = new LinearLayout(context); 
				 lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setLayoutParams(lp_Layout_click);
				
				try{
					// The color is applied before the empty click listener. Neither step depends
					// on the other.
					LinearLayout_click.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}
				
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				view = LinearLayout_click; 				
				break;
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				TextView_relative.setLayoutParams(lp_TextView_relative);
				
				try{
					TextView_relative.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				try{
					LinearLayout_r.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}					
				
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);
				
				try{
					LinearLayout_rh.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,key));
				}catch(Exception e){}
				
				view = LinearLayout_rh;
				break;
		    }

		// Null for the same four codes as getView_Key_ID.
		return view; 
	 }
	 
	 
	 /**
	  * Takes one margen for all four sides. For example, margen 10 yields 10 px left, top, right
	  * and bottom. align is gravity for the LinearLayouts, both TextViews, EditText and the
	  * vertical PARAMRELATIVE. It is a rule for RelativeLayout, the relative image and
	  * PARAMRELATIVE_HORIZONTAL. The click layout, plain image and ScrollView ignore it. Every
	  * case then requests a background as getView_Key does.
	  */
	 public static View getView_Key_Margen(int Tipo_View,Context context , int ancho , int alto , String key,int Tipo_View_Background , int margen, int align){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;		  		  
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
					lp_Layout_h.setMargins(margen, margen, margen, margen);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout_h.setGravity(align);					
					LinearLayout_h.setLayoutParams(lp_Layout_h);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  view,2,  context, key) ;
												
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				lp_LinearLayout.setMargins(margen, margen, margen, margen);
				
				LinearLayout_.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_.setGravity(align);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				
			    SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  view,2,  context, key) ;
									
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Relative.setMargins(margen, margen, margen, margen);
				// The rule takes the single-argument form, so only parent-relative verbs such as
				// ALIGN_PARENT_RIGHT place this layout meaningfully.
				lp_Relative.addRule(align);
				
				RelativeLayout_.setLayoutParams(lp_Relative);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  RelativeLayout_,VIEW_RELATIVELAYOUT,  context, key) ;				
				view = RelativeLayout_;				
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);				
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_TextView_.setMargins(margen, margen, margen, margen);
				// The TextView cases, both plain and relative, use align as text gravity in this
				// builder.
				TextView_.setGravity(align);				
				TextView_.setLayoutParams(lp_TextView_);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
								
				view = TextView_;
				break; 
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_EditText_.setMargins(margen, margen, margen, margen);				
				EditText_.setGravity(align);
				EditText_.setLayoutParams(lp_EditText_);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				lp_cacheImageView.setMargins(margen, margen, margen, margen);				
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_,8,  context, key) ;
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				// The rule is added before the margins. Both are stored on the same params object,
				// so the order has no effect.
				lp_cacheImageView_relative.addRule(align);
				CacheImageView_relative.setAdjustViewBounds(true);
				lp_cacheImageView_relative.setMargins(margen, margen, margen, margen);
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_relative,8,  context, key) ;							
				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);				
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_ScrollView_.setMargins(margen, margen, margen, margen);
				ScrollView_.setLayoutParams(lp_ScrollView_);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  ScrollView_,18,  context, key) ;					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:				
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				// The click layout gets margins but no gravity in this builder, unlike
				// getView_MargenAlign, which applies align to it.
				lp_Layout_click.setMargins(margen, margen, margen, margen);				
				LinearLayout_click.setLayoutParams(lp_Layout_click);
								
				LinearLayout_click.setOnClickListener(new OnClickListener() {					
					@Override
					public void onClick(View arg0) {
					}
				});
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_click,2,  context, key) ;				
				view = LinearLayout_click; 				
				break;			
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);				
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_TextView_relative.setMargins(margen, margen, margen, margen);
				TextView_relative.setGravity(align);				
				TextView_relative.setLayoutParams(lp_TextView_relative);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;
								
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_r.setMargins(margen, margen, margen, margen);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);
				// Here the vertical PARAMRELATIVE layout uses align as its own gravity, while the
				// horizontal one below turns it into a rule. The two codes therefore react
				// differently to the same align.
				LinearLayout_r.setGravity(align);
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_r,2,  context, key) ;
										
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_rh.setMargins(margen, margen, margen, margen);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				// Single-argument rule, as for RelativeLayout above.
				lp_Layout_rh.addRule(align);
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);

				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_rh,2,  context, key) ;							
				view = LinearLayout_rh;
				break;
		    }        

		// Null for VIEW_LINEARLAYOUT_TILMODE, VIEW_FRAMELAYOUT, VIEW_RELATIVELAYOUT_PARAMLINEAR
		// and VIEW_EDITEXT_RELATIVE.
		return view; 
	 }
	 
	 /**
	  * Full-margin, id-setting builder whose id_align lets three relative-params cases anchor to a
	  * sibling: RelativeLayout, the relative image and the relative TextView. Example: align
	  * RelativeLayout.BELOW with id_align 7 places the view under the sibling whose id is 7.
	  * PARAMRELATIVE_HORIZONTAL always adds align alone. PARAMRELATIVE and the linear cases take
	  * align as gravity. The anchor must be a sibling in the same RelativeLayout, since rules only
	  * look among siblings.
	  */
	 public static View getView_Key_MargenFull_Id_IdAlig(int Tipo_View,Context context , int ancho , int alto , String key,int Tipo_View_Background , int margen_left,int margen_top,int margen_right,int margen_bottom,int align,int id,int id_align){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;		  		  
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
					lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout_h.setGravity(align);		
					LinearLayout_h.setId(id);

					LinearLayout_h.setLayoutParams(lp_Layout_h);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  LinearLayout_h,2,  context, key) ;
									
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				LinearLayout_.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_.setGravity(align);
				LinearLayout_.setId(id);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				
			    SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_,2,  context, key) ;
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				// id_align == -1 means the rule has no anchor view
				if(id_align!=-1){
					// The two-argument addRule stores id_align as the anchor. The anchor need not
					// exist yet, because RelativeLayout resolves rule ids when it measures its
					// children.
					lp_Relative.addRule(align, id_align);
					
				}else{
					lp_Relative.addRule(align);	
				}
				
				// The view's own id is set separately from its anchor. A view built later can pass
				// this id as its id_align, which is how chains of siblings are assembled.
				RelativeLayout_.setId(id);								
				RelativeLayout_.setLayoutParams(lp_Relative);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  RelativeLayout_,VIEW_RELATIVELAYOUT,  context, key) ;				
				view = RelativeLayout_;				
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);				
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				// The plain TextView takes align as text gravity. The relative TextView below uses
				// it as a rule instead.
				TextView_.setGravity(align);	
				TextView_.setId(id);
				TextView_.setLayoutParams(lp_TextView_);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
								
				view = TextView_;
				break; 
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				EditText_.setGravity(align);
				EditText_.setId(id);
				EditText_.setLayoutParams(lp_EditText_);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				CacheImageView_.setId(id);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_,8,  context, key) ;
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				
				// id_align == -1 means the rule has no anchor view
				if(id_align!=-1){
					// The image case follows the same anchor test as RelativeLayout. Its margins
					// are added afterwards on the same params, which has the same effect as adding
					// them first.
					lp_cacheImageView_relative.addRule(align, id_align);
					
				}else{
					lp_cacheImageView_relative.addRule(align);	
				}
				
				CacheImageView_relative.setAdjustViewBounds(true);
				lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
				CacheImageView_relative.setId(id);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_relative,8,  context, key) ;							
				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);				
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				ScrollView_.setLayoutParams(lp_ScrollView_);
				ScrollView_.setId(id);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  ScrollView_,18,  context, key) ;					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:				
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setId(id);
				lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				LinearLayout_click.setLayoutParams(lp_Layout_click);
								
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_click,2,  context, key) ;
								
				view = LinearLayout_click; 				
				break;			
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);				
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				// id_align == -1 means the rule has no anchor view
				if(id_align!=-1){
					// For the relative TextView, align becomes a rule anchored to id_align when
					// one is given. Text inside keeps its default gravity.
					lp_TextView_relative.addRule(align, id_align);
					
				}else{
					lp_TextView_relative.addRule(align);	
				}
				
				TextView_relative.setId(id);				
				TextView_relative.setLayoutParams(lp_TextView_relative);				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;							
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);
				// PARAMRELATIVE ignores id_align and uses align as gravity for its children.
				LinearLayout_r.setGravity(align);
				LinearLayout_r.setId(id);
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_r,2,  context, key) ;												
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				// The horizontal PARAMRELATIVE ignores id_align and always uses the
				// single-argument rule.
				lp_Layout_rh.addRule(align);
				LinearLayout_rh.setId(id);
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);

				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_rh,2,  context, key) ;							
				view = LinearLayout_rh;
				break;
		    }        

		// Null for the same four codes as getView_Key_Margen.
		return view; 
	 }
	 
	 /**
	  * Same as getView_Key_MargenFull_Id_IdAlig without id_align, so every rule uses the
	  * single-argument form. Unlike that builder, its relative TextView takes align as text
	  * gravity instead of a rule.
	  */
	 public static View getView_Key_MargenFull_Id(int Tipo_View,Context context , int ancho , int alto , String key,int Tipo_View_Background , int margen_left,int margen_top,int margen_right,int margen_bottom,int align,int id){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;		  		  
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
					lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout_h.setGravity(align);		
					LinearLayout_h.setId(id);

					LinearLayout_h.setLayoutParams(lp_Layout_h);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  LinearLayout_h,2,  context, key) ;
									
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				LinearLayout_.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_.setGravity(align);
				LinearLayout_.setId(id);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				
			    SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  view,2,  context, key) ;
									
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				// No anchor is available here, so only parent-relative verbs make sense for align.
				lp_Relative.addRule(align);
				
				RelativeLayout_.setId(id);								
				RelativeLayout_.setLayoutParams(lp_Relative);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  RelativeLayout_,VIEW_RELATIVELAYOUT,  context, key) ;				
				view = RelativeLayout_;				
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);				
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				TextView_.setGravity(align);	
				TextView_.setId(id);
				TextView_.setLayoutParams(lp_TextView_);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
								
				view = TextView_;
				break; 
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				EditText_.setGravity(align);
				EditText_.setId(id);
				EditText_.setLayoutParams(lp_EditText_);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				CacheImageView_.setId(id);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_,8,  context, key) ;
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_cacheImageView_relative.addRule(align);
				CacheImageView_relative.setAdjustViewBounds(true);
				lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
				CacheImageView_relative.setId(id);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_relative,8,  context, key) ;							
				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);				
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				ScrollView_.setLayoutParams(lp_ScrollView_);
				ScrollView_.setId(id);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  ScrollView_,18,  context, key) ;					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:				
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_click.setId(id);
				lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				LinearLayout_click.setLayoutParams(lp_Layout_click);
								
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_click,2,  context, key) ;
								
				view = LinearLayout_click; 				
				break;			
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);				
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				// The relative TextView applies align to its text.
				// getView_Key_MargenFull_Id_IdAlig turns align into a placement rule for this same
				// code.
				TextView_relative.setGravity(align);
				TextView_relative.setId(id);				
				TextView_relative.setLayoutParams(lp_TextView_relative);				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;							
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_r.setGravity(align);
				LinearLayout_r.setId(id);
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_r,2,  context, key) ;												
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);				
				lp_Layout_rh.addRule(align);
				LinearLayout_rh.setId(id);
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);

				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_rh,2,  context, key) ;							
				view = LinearLayout_rh;
				break;
		    }        

		// Null for the same four codes as getView_Key_Margen.
		return view; 
	 }
	 
		 
	 /**
	  * Margins and background only: no align, no id, and no TILMODE case, so that code yields null
	  * here while the overload taking align handles it. Each view gets its params and margins
	  * first and then a background request with the usual container code.
	  */
	 public static View getView_Key_MargenFull(int Tipo_View,Context context , int ancho , int alto , String key,int Tipo_View_Background ,int margen_left,int margen_top,int margen_right,int margen_bottom){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;		  		  
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;

		  switch (Tipo_View) {
			case VIEW_LINEARLAYOUT_HORIZONTAL:
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
					lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout_h.setLayoutParams(lp_Layout_h);

					// The horizontal layout passes its typed reference, which is the same object
					// as view.
					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  LinearLayout_h,2,  context, key) ;
									
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				LinearLayout_.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				
			    SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  view,2,  context, key) ;
									
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);					
				RelativeLayout_.setLayoutParams(lp_Relative);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  RelativeLayout_,VIEW_RELATIVELAYOUT,  context, key) ;				
				view = RelativeLayout_;				
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);				
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				TextView_.setLayoutParams(lp_TextView_);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
								
				view = TextView_;
				break; 
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				EditText_.setLayoutParams(lp_EditText_);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_,8,  context, key) ;
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				// The relative image gets margins but no rule and no adjustViewBounds call here,
				// so it keeps ImageView's default for that setting.
				lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_relative,8,  context, key) ;							
				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);				
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				ScrollView_.setLayoutParams(lp_ScrollView_);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  ScrollView_,18,  context, key) ;					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:				
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				LinearLayout_click.setLayoutParams(lp_Layout_click);
								
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_click,2,  context, key) ;
								
				view = LinearLayout_click; 				
				break;			
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);				
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				TextView_relative.setLayoutParams(lp_TextView_relative);				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;							
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_r,2,  context, key) ;												
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);

				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_rh,2,  context, key) ;							
				view = LinearLayout_rh;
				break;
		    }        

		// Null for VIEW_LINEARLAYOUT_TILMODE, VIEW_FRAMELAYOUT, VIEW_RELATIVELAYOUT_PARAMLINEAR
		// and VIEW_EDITEXT_RELATIVE.
		return view; 
	 }
	 
	 /**
	  * Overload that adds align. It is gravity for the LinearLayouts, TILMODE, both TextViews,
	  * EditText and the vertical PARAMRELATIVE. It is a single-argument rule for RelativeLayout,
	  * the relative image and PARAMRELATIVE_HORIZONTAL. It also handles VIEW_LINEARLAYOUT_TILMODE,
	  * which the ten-argument overload returns null for.
	  */
	 public static View getView_Key_MargenFull(int Tipo_View,Context context , int ancho , int alto , String key,int Tipo_View_Background ,int margen_left,int margen_top,int margen_right,int margen_bottom , int align){
		  LinearLayout LinearLayout_;
		  LinearLayout LinearLayout_click;
		  LinearLayout LinearLayout_h;
		  LinearLayout LinearLayout_r;
		  LinearLayout LinearLayout_rh;
		  LinearLayout LinearLayout_tilmode;
		  
		  RelativeLayout RelativeLayout_;
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  CacheImageView CacheImageView_;	
		  CacheImageView CacheImageView_relative;	
		  ScrollView ScrollView_; 
		  
		  View view = null;
		  RelativeLayout.LayoutParams lp_Relative;
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_cacheImageView_relative;
		  RelativeLayout.LayoutParams lp_Layout_r;		  		  
		  RelativeLayout.LayoutParams lp_Layout_rh;
		  LinearLayout.LayoutParams lp_cacheImageView;
		  LinearLayout.LayoutParams lp_LinearLayout;
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  LinearLayout.LayoutParams lp_ScrollView_;
		  LinearLayout.LayoutParams lp_Layout_click;
		  LinearLayout.LayoutParams lp_Layout_h;
		  LinearLayout.LayoutParams lp_Layout_tilmode;

		  switch (Tipo_View) {
			// TILMODE gets margins and gravity like VIEW_LINEARLAYOUT, but passes container code
			// 23 to SetBackgroundView.
			case  VIEW_LINEARLAYOUT_TILMODE:
				LinearLayout_tilmode = new LinearLayout(context); 
				view = LinearLayout_tilmode;
				lp_Layout_tilmode = new LinearLayout.LayoutParams(ancho,alto);
				lp_Layout_tilmode.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_tilmode.setOrientation(LinearLayout.VERTICAL);					
				LinearLayout_tilmode.setGravity(align);
								
				LinearLayout_tilmode.setLayoutParams(lp_Layout_tilmode);

				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_tilmode,23,  context, key) ;
				
				break;
				
			case VIEW_LINEARLAYOUT_HORIZONTAL:
					LinearLayout_h = new LinearLayout(context); 
					view = LinearLayout_h;
					lp_Layout_h = new LinearLayout.LayoutParams(ancho,alto);
					lp_Layout_h.setMargins(margen_left, margen_top, margen_right, margen_bottom);
					LinearLayout_h.setOrientation(LinearLayout.HORIZONTAL);
					LinearLayout_h.setGravity(align);
					LinearLayout_h.setLayoutParams(lp_Layout_h);

					SetBackgroundView( ancho,
							 alto,  Tipo_View_Background,  LinearLayout_h,2,  context, key) ;
									
				break;				
			case VIEW_LINEARLAYOUT:
				LinearLayout_ = new LinearLayout(context); 
				view = LinearLayout_;
				lp_LinearLayout = new LinearLayout.LayoutParams(ancho,alto);
				lp_LinearLayout.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				
				LinearLayout_.setOrientation(LinearLayout.VERTICAL);				
				LinearLayout_.setGravity(align);
				LinearLayout_.setLayoutParams(lp_LinearLayout);
				
			    SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  view,2,  context, key) ;
									
				break;
			case VIEW_RELATIVELAYOUT:
				RelativeLayout_ = new RelativeLayout(context); 
				lp_Relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				lp_Relative.addRule(align);
								
				RelativeLayout_.setLayoutParams(lp_Relative);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  RelativeLayout_,VIEW_RELATIVELAYOUT,  context, key) ;				
				view = RelativeLayout_;				
				break;
			case VIEW_TEXTVIEW:
				TextView_ = new TextView(context);				
				lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_TextView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				TextView_.setGravity(align);
				TextView_.setLayoutParams(lp_TextView_);
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
								
				view = TextView_;
				break; 
			case VIEW_EDITEXT:
				EditText_ = new EditText(context);
				lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_EditText_.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				EditText_.setGravity(align);
				EditText_.setLayoutParams(lp_EditText_);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								
				view = EditText_;
				break;
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_,8,  context, key) ;
				view = CacheImageView_;
				break;
			case VIEW_CACHEIMAGEVIEW_RELATIVE:
				CacheImageView_relative = new CacheImageView(context);				
				lp_cacheImageView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				// The relative image takes align as a rule but, as in the ten-argument overload,
				// no adjustViewBounds call.
				lp_cacheImageView_relative.addRule(align);
				lp_cacheImageView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				CacheImageView_relative.setLayoutParams(lp_cacheImageView_relative);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_relative,8,  context, key) ;							
				
				view = CacheImageView_relative;				
				break;
			case  VIEW_SCROLLVIEW:
				ScrollView_ = new ScrollView(context);				
				lp_ScrollView_ = new LinearLayout.LayoutParams(ancho,alto);
				lp_ScrollView_.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				ScrollView_.setLayoutParams(lp_ScrollView_);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  ScrollView_,18,  context, key) ;					
				view = ScrollView_;
				break;
			case VIEW_LINEARLAYOUT_ONCLICK:				
				LinearLayout_click = new LinearLayout(context); 
				lp_Layout_click = new LinearLayout.LayoutParams(ancho,alto);
				LinearLayout_click.setOrientation(LinearLayout.VERTICAL);
				lp_Layout_click.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				LinearLayout_click.setLayoutParams(lp_Layout_click);
								
				LinearLayout_click.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
					}
				});
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_click,2,  context, key) ;
								
				view = LinearLayout_click; 				
				break;			
			case VIEW_TEXTVIEW_RELATIVE:
				TextView_relative = new TextView(context);				
				lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
				lp_TextView_relative.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				TextView_relative.setGravity(align);
				TextView_relative.setLayoutParams(lp_TextView_relative);				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;							
				view = TextView_relative;
				break;
			case VIEW_LINEARLAYOUT_PARAMRELATIVE:
				LinearLayout_r = new LinearLayout(context); 
				lp_Layout_r = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_r.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_r.setOrientation(LinearLayout.VERTICAL);
				// The vertical PARAMRELATIVE applies align as gravity, while its horizontal
				// sibling below adds it as a rule.
				LinearLayout_r.setGravity(align);
				LinearLayout_r.setLayoutParams(lp_Layout_r);
				
				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_r,2,  context, key) ;												
				view = LinearLayout_r;				
				break;
			case  VIEW_LINEARLAYOUT_PARAMRELATIVE_HORIZONTAL:
				LinearLayout_rh = new LinearLayout(context); 
				lp_Layout_rh = new RelativeLayout.LayoutParams(ancho,alto);
				lp_Layout_rh.setMargins(margen_left, margen_top, margen_right, margen_bottom);
				LinearLayout_rh.setOrientation(LinearLayout.HORIZONTAL);
				lp_Layout_rh.addRule(align);
				LinearLayout_rh.setLayoutParams(lp_Layout_rh);

				SetBackgroundView( ancho,
						 alto,  Tipo_View_Background,  LinearLayout_rh,2,  context, key) ;							
				view = LinearLayout_rh;
				break;
		    }        

		// Null for VIEW_FRAMELAYOUT, VIEW_RELATIVELAYOUT_PARAMLINEAR and VIEW_EDITEXT_RELATIVE.
		return view; 
	 }
	
	/**
	 * Builds only a plain CacheImageView with margins and hands it to SetBackgroundViewCrop along
	 * with key_color_crop. Any other type code returns null. align is accepted but not applied.
	 * The crop path acts only for mode BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE_KEY_COLOR, so
	 * other modes return an image view with no image requested.
	 */
	public static View getView_Key_MargenFullCrop(int Tipo_View,Context context , int ancho , int alto , String key,int Tipo_View_Background , int margen_left,int margen_top,int margen_right,int margen_bottom,int align,String key_color_crop){
		  CacheImageView CacheImageView_;
		  View view = null;
		  
		  LinearLayout.LayoutParams lp_cacheImageView;
		  		  
		  switch (Tipo_View) {
			case VIEW_CACHEIMAGEVIEW:
				CacheImageView_ = new CacheImageView(context);				
				lp_cacheImageView = new LinearLayout.LayoutParams(ancho,alto);
				lp_cacheImageView.setMargins(margen_left, margen_top, margen_right, margen_bottom);				
				CacheImageView_.setLayoutParams(lp_cacheImageView);
				
				// Container code 8 matches the image cases of the other keyed builders.
				SetBackgroundViewCrop( ancho,
						 alto,  Tipo_View_Background,  CacheImageView_,8,  context, key,key_color_crop) ;
				view = CacheImageView_;
				break;
	    }        

		// Null unless Tipo_View was VIEW_CACHEIMAGEVIEW.
		return view; 
	}
	
	/**
	 * Delegates to Funciones_Utilidades.Pon_Atributos_texto_Full, with container code 4 for both
	 * TextView codes and 5 for both EditText codes. Other codes do nothing. texto, key_font,
	 * alignment and the four margins pass straight through. Each call sits in its own try, so a
	 * failure leaves the view as it was before styling.
	 */
	public static void  SetFontView(Context context,View view , int Tipo_View, String texto , String key_font, int alig_texto    , int margen_left,int margen_top,int margen_right,int margen_bottom ){
		 switch (Tipo_View) {
			case VIEW_TEXTVIEW:
				try{
					 // Container code 4 is used for both TextView codes, so the helper gets no
					 // sign of whether the params are linear or relative.
					 Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, view, 4, alig_texto, margen_left , margen_top , margen_right , margen_bottom)	; 	
				}catch(Exception e){}
				
				break;
			case VIEW_EDITEXT:
				try{																
						Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, view, 5, alig_texto, margen_left , margen_top , margen_right , margen_bottom)	;								
				}catch(Exception e){}
				break;
			case VIEW_TEXTVIEW_RELATIVE:
				try{
					Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, view, 4, alig_texto, margen_left , margen_top , margen_right , margen_bottom)	;
				}catch(Exception e){}
				break;
			// VIEW_EDITEXT_RELATIVE appears here and in the font builders. The layout builders
			// have no case for it.
			case VIEW_EDITEXT_RELATIVE:
				try{
					Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, key_font, view, 5, alig_texto, margen_left , margen_top , margen_right , margen_bottom)	;

				}catch(Exception e){
					
				}
				break;
		  }				
	}
	
	/**
	 * Creates a TextView or EditText, optionally applies a background, then styles it with
	 * SetFontView. Margins are not put into the layout params here; they reach only SetFontView.
	 * align is a single-argument rule for the two relative codes and is ignored for the others.
	 * Any exception outside the inner try blocks leaves view null, so null can mean either an
	 * unsupported code or a failure during construction.
	 */
	public static View getView_Key_Margen_Font(int Tipo_View,Context context , String texto , int ancho , int alto , String key,int Tipo_View_Background , int margen_left,int margen_top,int margen_right,int margen_bottom,int align, String key_font, int align_texto){
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  EditText EditText_Relative;
		  		  
		  View view = null;
		  
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_EditText_Relative;		  		 		  
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  
		  switch (Tipo_View) {
			case VIEW_TEXTVIEW:
				try{																
								TextView_ = new TextView(context);
								
								lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
								TextView_.setLayoutParams(lp_TextView_);
								// -1 marks no background. It cannot be 0, because 0 is a real mode
								// (BACKGROUND_MEDIANA_NA_NI). A null key also skips the
								// background, so the loaders are never handed a null key from
								// here.
								if(key!=null && Tipo_View_Background!=-1){		
									try{
									SetBackgroundView( ancho,
											 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
									}catch(Exception e){}
								}							
								// Styling runs after the background request. The background itself
								// only loads later, once the layout listener fires.
								SetFontView(context,TextView_,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
								
								view = TextView_;								
				}catch(Exception e){																								
				}
				
				break;
			case VIEW_EDITEXT:
				try{																
					EditText_ = new EditText(context);
					lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);							
					EditText_.setLayoutParams(lp_EditText_);
					if(key!=null && Tipo_View_Background!=-1){
							try{
								SetBackgroundView( ancho,
										 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								}catch(Exception e){}
						
					}
					SetFontView(context,EditText_,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
					
					view = EditText_;								
			}catch(Exception e){}
					break;
			case VIEW_TEXTVIEW_RELATIVE:
				try{	
									TextView_relative = new TextView(context);
									
									lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
									// The relative TextView is placed by a parent-relative rule.
									// Its text alignment comes from align_texto through
									// SetFontView.
									lp_TextView_relative.addRule(align);
									
									TextView_relative.setLayoutParams(lp_TextView_relative);
									
									if(key!=null && Tipo_View_Background!=-1){
											try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;
											}catch(Exception e){}
									}
									SetFontView(context,TextView_relative,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
									
									view = TextView_relative;
								
				}catch(Exception e){}
							
				break;
			case VIEW_EDITEXT_RELATIVE:
				try{	
									EditText_Relative = new EditText(context);						
									lp_EditText_Relative = new RelativeLayout.LayoutParams(ancho,alto);							
									// The relative EditText follows the same order as the relative
									// TextView: rule, params, optional background, then font.
									lp_EditText_Relative.addRule(align);										
									EditText_Relative.setLayoutParams(lp_EditText_Relative);	
								
									if(key!=null && Tipo_View_Background!=-1){
											try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  EditText_Relative,5,  context, key) ;
											}catch(Exception e){}
									}
									
									SetFontView(context,EditText_Relative,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
									
									view = EditText_Relative;
				}catch(Exception e){}
				
				break;
	    }        

		// Null for VIEW_LINEARLAYOUT, images and other non-text codes, and whenever construction
		// failed inside a case.
		return view; 
	 }
	 
	/**
	 * Adds line limiting to the font builder. single_line true forces one line; otherwise lines
	 * caps the count through setMaxLines. Both paths add an ellipsis at the end. Styling runs only
	 * when key_font is non-null. For VIEW_TEXTVIEW it runs before the background; the other three
	 * codes request the background first.
	 */
	public static View getView_Key_Margen_Font_Limit(int Tipo_View,Context context , String texto , int ancho , int alto , String key,int Tipo_View_Background , int margen_left,int margen_top,int margen_right,int margen_bottom, int align, String key_font, int align_texto,int lines , boolean single_line){
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  EditText EditText_Relative;
		  		  
		  View view = null;
		  
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_EditText_Relative;		  		 		  
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  
		  switch (Tipo_View) {
			case VIEW_TEXTVIEW:
				try{																
								TextView_ = new TextView(context);
								
								lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
								TextView_.setLayoutParams(lp_TextView_);
								
								// setSingleLine also makes the text scroll horizontally in one
								// line, which is why the END ellipsis is set to show that it was
								// cut.
								if(single_line){
									TextView_.setSingleLine();
									TextView_.setEllipsize(TextUtils.TruncateAt.END);																	
								}else{									
									TextView_.setMaxLines(lines);
									TextView_.setEllipsize(TextUtils.TruncateAt.END);
								}
								
								// A null key_font skips SetFontView entirely, so texto and the
								// margins are not applied either. The widget stays empty unless
								// the caller sets its text.
								if(key_font!=null){
								try{			
									SetFontView(context,TextView_,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
									
								}catch(Exception e){}		
								}
								
								// For the plain TextView the background is requested after
								// styling. Since it loads in a layout callback, the order has no
								// visible effect.
								if(key!=null && Tipo_View_Background!=-1){		
									try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
									}catch(Exception e){}
								}							
								
								view = TextView_;								
				}catch(Exception e){																								
				}
				
				break;
			case VIEW_EDITEXT:
				try{																
					EditText_ = new EditText(context);
					lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);							
					EditText_.setLayoutParams(lp_EditText_);
					
					if(single_line){
						EditText_.setSingleLine();
						EditText_.setEllipsize(TextUtils.TruncateAt.END);																	
					}else{									
						EditText_.setMaxLines(lines);
						EditText_.setEllipsize(TextUtils.TruncateAt.END);
					}
					
					// The EditText requests its background before styling. A null key or mode -1
					// skips it, as in the other font builders.
					if(key!=null && Tipo_View_Background!=-1){
							try{
								SetBackgroundView( ancho,
										 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								}catch(Exception e){}
						
					}
					
					if(key_font!=null){
						try{
							SetFontView(context,EditText_,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom);
						}catch(Exception e){}
					}
					
					view = EditText_;								
			}catch(Exception e){}
					break;
			case VIEW_TEXTVIEW_RELATIVE:
				try{	
									TextView_relative = new TextView(context);
									
									lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
									lp_TextView_relative.addRule(align);
									
									TextView_relative.setLayoutParams(lp_TextView_relative);
									
									if(single_line){
										TextView_relative.setSingleLine();
										TextView_relative.setEllipsize(TextUtils.TruncateAt.END);																	
									}else{									
										TextView_relative.setMaxLines(lines);
										TextView_relative.setEllipsize(TextUtils.TruncateAt.END);
									}
									
									if(key!=null && Tipo_View_Background!=-1){
											try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;
											}catch(Exception e){}
									}
									
									if(key_font!=null){
										try{
											SetFontView(context,TextView_relative,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
										}catch(Exception e){}
									}
									
									view = TextView_relative;									
								
				}catch(Exception e){}
							
				break;
			case VIEW_EDITEXT_RELATIVE:
				try{	
									EditText_Relative = new EditText(context);						
									lp_EditText_Relative = new RelativeLayout.LayoutParams(ancho,alto);							
									lp_EditText_Relative.addRule(align);										
									EditText_Relative.setLayoutParams(lp_EditText_Relative);	
									
									if(single_line){
										EditText_Relative.setSingleLine();
										EditText_Relative.setEllipsize(TextUtils.TruncateAt.END);																	
									}else{									
										EditText_Relative.setMaxLines(lines);
										EditText_Relative.setEllipsize(TextUtils.TruncateAt.END);
									}
									
									if(key!=null && Tipo_View_Background!=-1){
											try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  EditText_Relative,5,  context, key) ;
											}catch(Exception e){}
									}
									
									if(key_font!=null){
										try{
											SetFontView(context,EditText_Relative,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
										}catch(Exception e){}
									}
									
									view = EditText_Relative;
									
				}catch(Exception e){}
				
				break;
	    }        

		// Null for non-text codes and for failures that escape the inner try blocks.
		return view; 
	 }

	 
	    /**
	     * The font builder with an id and an optional anchor. Both relative codes turn align into
	     * addRule(align, id_alig) when id_alig is not -1, and into a single-argument rule
	     * otherwise. SetFontView is wrapped in its own try in every case, and the background stays
	     * optional on key and mode as in the other font builders.
	     */
	    public static View getView_Key_Margen_Font_ID_IDAlig(int Tipo_View,Context context , String texto , int ancho , int alto , String key,int Tipo_View_Background , int margen_left,int margen_top,int margen_right,int margen_bottom,int align, String key_font, int align_texto,int id,int id_alig){
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  EditText EditText_Relative;
		  		  
		  View view = null;
		  
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_EditText_Relative;		  		 		  
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  
		  switch (Tipo_View) {
			case VIEW_TEXTVIEW:
				try{																
								TextView_ = new TextView(context);
								
								lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
								TextView_.setLayoutParams(lp_TextView_);
								
								// The id is set right after the params, before background and
								// styling, so it is in place even if a later step fails.
								TextView_.setId(id);
								
								if(key!=null && Tipo_View_Background!=-1){		
									try{
									SetBackgroundView( ancho,
											 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
									}catch(Exception e){}
								}							
								// Unlike getView_Key_Margen_Font, the styling call has its own
								// try, so the view is still assigned and returned if styling
								// throws.
								try{
								SetFontView(context,TextView_,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
								}catch(Exception e){}
								
								view = TextView_;								
				}catch(Exception e){																								
				}
				
				break;
			case VIEW_EDITEXT:
				try{																
					EditText_ = new EditText(context);
					lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);							
					EditText_.setLayoutParams(lp_EditText_);
					EditText_.setId(id);
					
					if(key!=null && Tipo_View_Background!=-1){
							try{
								SetBackgroundView( ancho,
										 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								}catch(Exception e){}
						
					}
					try{
					SetFontView(context,EditText_,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
					}catch(Exception e){}
					
					view = EditText_;								
			}catch(Exception e){}
					break;
			case VIEW_TEXTVIEW_RELATIVE:
				try{	
									TextView_relative = new TextView(context);
									
									lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
									// id_alig == -1 means the rule has no anchor view
									if(id_alig!=-1){
										lp_TextView_relative.addRule(align, id_alig);
										
									}else{
										lp_TextView_relative.addRule(align);	
									}
									
									// The view's own id and its anchor id_alig must differ. A view
									// anchored to itself gives RelativeLayout a circular
									// dependency, which it reports with an exception during
									// measurement.
									TextView_relative.setId(id);
									
									TextView_relative.setLayoutParams(lp_TextView_relative);
									
									if(key!=null && Tipo_View_Background!=-1){
											try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;
											}catch(Exception e){}
									}
									try{
										SetFontView(context,TextView_relative,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
									}catch(Exception e){}
									
									view = TextView_relative;
									
				}catch(Exception e){}
				
				break;
			case VIEW_EDITEXT_RELATIVE:
				try{	
									EditText_Relative = new EditText(context);						
									lp_EditText_Relative = new RelativeLayout.LayoutParams(ancho,alto);
									// id_alig == -1 means the rule has no anchor view
									if(id_alig!=-1){
										lp_EditText_Relative.addRule(align, id_alig);
										
									}else{
										lp_EditText_Relative.addRule(align);	
									}
									
									EditText_Relative.setId(id);
									EditText_Relative.setLayoutParams(lp_EditText_Relative);	
								
									if(key!=null && Tipo_View_Background!=-1){
											try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  EditText_Relative,5,  context, key) ;
											}catch(Exception e){}
									}
									
									try{
										SetFontView(context,EditText_Relative,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
									}catch(Exception e){}
									
									view = EditText_Relative;
				}catch(Exception e){}
				
				break;
	    }        

		// Null for non-text codes and for failures before view is assigned.
		return view; 
	 }

	    
	    /**
	     * Like getView_Key_Margen_Font, but also sets the id. The relative codes always use the
	     * single-argument rule, so they can only be placed relative to the parent.
	     */
	    public static View getView_Key_Margen_Font_ID(int Tipo_View,Context context , String texto , int ancho , int alto , String key,int Tipo_View_Background , int margen_left,int margen_top,int margen_right,int margen_bottom,int align, String key_font, int align_texto,int id){
		  TextView TextView_;
		  TextView TextView_relative;
		  EditText EditText_;
		  EditText EditText_Relative;
		  		  
		  View view = null;
		  
		  RelativeLayout.LayoutParams lp_TextView_relative;
		  RelativeLayout.LayoutParams lp_EditText_Relative;		  		 		  
		  LinearLayout.LayoutParams lp_TextView_;
		  LinearLayout.LayoutParams lp_EditText_;	
		  
		  switch (Tipo_View) {
			case VIEW_TEXTVIEW:
				try{																
								TextView_ = new TextView(context);
								
								lp_TextView_ = new LinearLayout.LayoutParams(ancho,alto);			
								TextView_.setLayoutParams(lp_TextView_);
								
								TextView_.setId(id);
								
								if(key!=null && Tipo_View_Background!=-1){		
									try{
									SetBackgroundView( ancho,
											 alto,  Tipo_View_Background,  TextView_,4,  context, key) ;
									}catch(Exception e){}
								}							
								SetFontView(context,TextView_,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
								
								view = TextView_;								
				}catch(Exception e){																								
				}
				
				break;
			case VIEW_EDITEXT:
				try{																
					EditText_ = new EditText(context);
					lp_EditText_ = new LinearLayout.LayoutParams(ancho,alto);							
					EditText_.setLayoutParams(lp_EditText_);
					EditText_.setId(id);
					
					if(key!=null && Tipo_View_Background!=-1){
							try{
								SetBackgroundView( ancho,
										 alto,  Tipo_View_Background,  EditText_,5,  context, key) ;
								}catch(Exception e){}
						
					}
					SetFontView(context,EditText_,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
					
					view = EditText_;								
			}catch(Exception e){}
					break;
			case VIEW_TEXTVIEW_RELATIVE:
				try{	
									TextView_relative = new TextView(context);
									
									lp_TextView_relative = new RelativeLayout.LayoutParams(ancho,alto);
									// The single-argument rule supports only parent-relative
									// verbs. Use getView_Key_Margen_Font_ID_IDAlig to anchor to a
									// sibling.
									lp_TextView_relative.addRule(align);
									TextView_relative.setId(id);
									
									TextView_relative.setLayoutParams(lp_TextView_relative);
									
									if(key!=null && Tipo_View_Background!=-1){
											try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  TextView_relative,4,  context, key) ;
											}catch(Exception e){}
									}
									SetFontView(context,TextView_relative,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
									
									view = TextView_relative;
								
				}catch(Exception e){}
				
				break;
			case VIEW_EDITEXT_RELATIVE:
				try{	
									EditText_Relative = new EditText(context);						
									lp_EditText_Relative = new RelativeLayout.LayoutParams(ancho,alto);							
									lp_EditText_Relative.addRule(align);
									EditText_Relative.setId(id);
									
									EditText_Relative.setLayoutParams(lp_EditText_Relative);	
								
									if(key!=null && Tipo_View_Background!=-1){
											try{
												SetBackgroundView( ancho,
														 alto,  Tipo_View_Background,  EditText_Relative,5,  context, key) ;
											}catch(Exception e){}
									}
									
									SetFontView(context,EditText_Relative,Tipo_View,texto,key_font,align_texto , margen_left , margen_top , margen_right , margen_bottom)	;
									
									view = EditText_Relative;
				}catch(Exception e){}
				
				break;
	    }        

		// Null for non-text codes and for failures before view is assigned.
		return view; 
	 }
	    
	    
		 // TipoView is one of the BACKGROUND_* constants; tipo_container is the container code handed to the
		 // image loaders (2 LinearLayout, 1 RelativeLayout, 4 TextView, 5 EditText, 8 CacheImageView, 18 ScrollView, 23 tiled LinearLayout).
		 // Most modes wait for the first layout pass so the view has its final size before loading.
		 public static void  SetBackgroundView(final int ancho,final int alto,final int TipoView, final View view,final int tipo_container, final Context context, final String key){
			 // The switch only registers a callback or starts a load, and returns at once. Values
			 // with no case, such as 16, 33 or any undefined number, do nothing.
			 switch (TipoView) {
				
				case BACKGROUND_MEDIANA_NA_NI:
					try{
						// The listener first fires after the view is attached to a window and laid
						// out, so a view that is never attached never loads. The try covers
						// registration only, not the callback body. The loaders receive the
						// caller's ancho and alto, not the view's measured width and height.
						view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                // removeOnGlobalLayoutListener exists only from API 16
	                                // (JELLY_BEAN), so older devices use the deprecated
	                                // removeGlobalOnLayoutListener, which the suppress annotations
	                                // allow. Removing the listener first makes the load run once,
	                                // even though global layout fires on every later layout pass.
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }  
                                    
                                    // Uses getTamanioImageDownload(3, …). The ORIGINAL modes pass
                                    // 1 and the THUMB modes 4, and that argument is the only
                                    // difference among the first three modes. Every template call
                                    // here passes 0 and 0 after ancho and alto.
                                    Funciones_Utilidades.Obtener_Image_Template(context,view,tipo_container,key,Utils.getTamanioImageDownload(3, context),ancho,alto,0 , 0);

	                            } 
						});
					}catch(Exception e){}
					
					break;
				case BACKGROUND_ORIGINAL_NA_NI:
					try{
					
					view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                            @SuppressWarnings("deprecation")
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }else {
                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }  
                                
                                // Identical to BACKGROUND_MEDIANA_NA_NI except for the size
                                // argument 1.
                                Funciones_Utilidades.Obtener_Image_Template(context,view,tipo_container,key,Utils.getTamanioImageDownload(1, context),ancho,alto,0 , 0);

                            } 
                    });
					
					}catch(Exception e){}					
					break;
				case BACKGROUND_THUMB_NA_NI:
					try{
					view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                            @SuppressWarnings("deprecation")
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }else {
                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }  
                                
                                // Identical to BACKGROUND_MEDIANA_NA_NI except for the size
                                // argument 4.
                                Funciones_Utilidades.Obtener_Image_Template(context,view,tipo_container,key,Utils.getTamanioImageDownload(4, context),ancho,alto,0 , 0);

                            } 
                    });	
					}catch(Exception e){}
					
					break;
				case BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY:
					try{
					view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                            @SuppressWarnings("deprecation")
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }else {
                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }  
                                
                                // The first PLUS mode: same size argument as
                                // BACKGROUND_MEDIANA_NA_NI, but routed through
                                // Obtener_Image_Template_Plus with a final 3.
                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(3, context),ancho,alto,0 , 0,3);

                            } 
                    });						
					
					}catch(Exception e){}
					
					break;
				case BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST:
					
					try{					
						view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	                                // Differs from BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY only in
	                                // the final argument, 5 instead of 3.
	                                // BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST_NO_OBSERVER
	                                // passes the same values without waiting for layout.
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(3, context),ancho,alto,0 , 0,5);
	                            } 
	                    });						
						
						}catch(Exception e){}			
					
					break;
				case BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY:
					try{
					view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

                            @SuppressWarnings("deprecation")
                            @SuppressLint("NewApi")
                            @Override
                            public void onGlobalLayout() {
                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                }else {
                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }  
                                
                                // Same call as BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY with size
                                // argument 1. BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_NO_OBSERVER
                                // repeats it without the listener.
                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(1, context),ancho,alto,0 , 0,3);

                            } 
                    });						
					
					}catch(Exception e){}
					
					break;
				   case BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_SIN_ADJUST:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	                                // Debug trace of the key under tag STAY_DEMO before the load.
	                                // It does not affect the load.
	                                Logger.debugSR1_Full("STAY_DEMO", "cargando la imagen con key: " + key,
	                                        "");
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(1, context),ancho,alto,0 , 0,5);

	                            } 
	                    });	
						   
					   }catch(Exception e){}
					   
					break;
				   case BACKGROUND_PLUS_THUMB_NA_NI_SFITXY:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	                                // The THUMB size argument 4 with the SFITXY final 3. The
	                                // SIN_ADJUST case below changes only that final value to 5.
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(4, context),ancho,alto,0 , 0,3);
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_PLUS_THUMB_NA_NI_SFITXY_SIN_ADJUST:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(4, context),ancho,alto,0 , 0,5);
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;				   				   				   
				   case BACKGROUND_PLUS_MEDIANA_NA_NI_CENTER_INSIDE:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	                                // The only mode that passes 4 as the final argument of
	                                // Obtener_Image_Template_Plus.
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(3, context),ancho,alto,0 , 0,4);
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	                                // Final argument 1, shared by every PLUS mode whose name ends
	                                // in FIT_CENTER.
	                                // BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER_NO_OBSERVER repeats
	                                // it without the listener.
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(3, context),ancho,alto,0 , 0,1);
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_ID_MEDIANA_DEFAULT1_NA_CENTERCROP_CIRCLE:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                // The cast runs inside the callback, outside the surrounding
	                                // try, so a view that is not a CacheImageView throws during
	                                // layout instead of being skipped. This is the only mode that
	                                // calls setImageById, with getTamanoMedianoImage as its size.
	                                CacheImageView view_  = (CacheImageView) view;
	                                view_.setImageById(context, key, Utils.getTamanoMedianoImage(context), ancho,  alto,0,true,3,2,0,1, 1);	                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;  				   				   				   				   				   				   				   				   
				   case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Same call as
		                                // NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE below,
		                                // except for the final true.
		                                view_.setImageById_Mode(context, key, Utils.getTamanioImageDownload(3, context), ancho,  alto,0,true,3,2,1,0,1,true);		                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;	
					   
				   case  NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Matches BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE
		                                // except for the final false. Like every ID mode with a
		                                // listener, it needs a CacheImageView.
		                                view_.setImageById_Mode(context, key, Utils.getTamanioImageDownload(3, context), ancho,  alto,0,true,3,2,1,0,1,false);		                                
	                            } 
	                    });
					   }catch(Exception e){}
					   
					    break;	
				   case BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Uses getTamanoMedianoImage instead of
		                                // getTamanioImageDownload.
		                                // BACKGROUND_ID_ORIGINAL_NA_NI_FIT_CENTER passes the same
		                                // values with getTamanoOriginalImage.
		                                view_.setImageById_Mode(context, key, Utils.getTamanoMedianoImage(context), ancho,  alto,0,true,3,1,0,0,0,true);		                                
	                            } 
	                    });
					   }catch(Exception e){}
					   
					   break;
				   case NO_BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Matches BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER except
		                                // for the final false.
		                                view_.setImageById_Mode(context, key, Utils.getTamanoMedianoImage(context), ancho,  alto,0,true,3,1,0,0,0,false);		                                
	                            } 
	                    });
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_NO_OBSERVER and
		                                // NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP reuse these
		                                // values, the latter with a final false.
		                                view_.setImageById_Mode(context, key, Utils.getTamanioImageDownload(3, context), ancho,  alto,0,true,3,2,1,0,0,true);		                                
	                            } 
	                    });
					   }catch(Exception e){}
					   
					   break;
				   case NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP:
					   try{
						   // Unlike its BACKGROUND_ partner, this mode loads at once without a
						   // layout listener. The cast is inside the try, so a view of the wrong
						   // type is skipped silently rather than throwing. The two log lines only
						   // trace entry under tag LOBBY.
						   Logger.debugSR1_Full("LOBBY", "ID DE LA IMAGEN ES**** NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP: ",
								   "");
						   Logger.debugSR1_Full("LOBBY",
								   "ID DE LA IMAGEN ES**** DENTROOOO NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP: ", "");
						   ((CacheImageView)view).setImageById_Mode(context, key, Utils.getTamanioImageDownload(3, context), ancho,  alto,0,true,3,2,1,0,0,false);
					   }catch(Exception e){}
					   
					   break;
				   case  BACKGROUND_ID_TEMPLATE_NA_NI_FIT_CENTER:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // The value after true is 5 here, as in
		                                // BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER and
		                                // BACKGROUND_CONFIG_NA_NI_FIT_CENTER. The other
		                                // setImageById_Mode calls in this method pass 3 there.
		                                view_.setImageById_Mode(context, key, Utils.getTamanoOriginalImage(context), ancho,  alto,0,true,5,1,0,0,0,true);		                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;   
					   
				   case BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Casts to CacheImageView even though ID is not in its
		                                // name. Its size comes from getTamanioImageDownload(1, …).
		                                view_.setImageById_Mode(context, key, Utils.getTamanioImageDownload(1, context), ancho,  alto,0,true,5,1,1,0,0,false);		                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;  
				   case BACKGROUND_PLUS_CONFIG_NA_NI_FIT_CENTER:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                // Same as BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER except that
	                                // the size comes from
	                                // Clase_Configuracion.get_type_Image_Template at callback
	                                // time, so a configuration change before layout affects the
	                                // load.
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Clase_Configuracion.get_type_Image_Template(context),ancho,alto,0 , 0,1);	      
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	                                // The CONFIG counterpart of the SFITXY modes: final 3, with
	                                // the size read from configuration.
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Clase_Configuracion.get_type_Image_Template(context),ancho,alto,0 , 0,3);
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_ID_CONFIG_NI_NA_CENTERCROP:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Same values as BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP,
		                                // except that the size comes from
		                                // Clase_Configuracion.Get_Type_ImageCode.
		                                view_.setImageById_Mode(context, key, Clase_Configuracion.Get_Type_ImageCode(context), ancho,  alto,0,true,3,2,1,0,0,true);		                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_PLUS_CONFIG_NA_NI_SFITXY_SIN_ADJUST:
					   
					   try{					
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                // Trace under STAY_DEMO before the load, as in the ORIGINAL
	                                // SIN_ADJUST mode.
	                                Logger.debugSR1_Full("STAY_DEMO", "cargando la imagen con key: " + key,
	                                        "");
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Clase_Configuracion.get_type_Image_Template(context),ancho,alto,0 , 0,5);	      
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_CONFIG_NA_NI_FIT_CENTER:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Matches BACKGROUND_ORIGINAL_NA_NI_FIT_CENTER except that
		                                // the size comes from Get_Type_ImageCode. It casts even
		                                // though ID is not in its name.
		                                view_.setImageById_Mode(context, key, Clase_Configuracion.Get_Type_ImageCode(context), ancho,  alto,0,true,5,1,1,0,0,false);		                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_PLUS_ORIGINAL_NA_NI_FIT_CENTER:
					   
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	                                // Uses the ORIGINAL size argument 1 with the FIT_CENTER final
	                                // 1.
	                                Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(1, context),ancho,alto,0 , 0,1);
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_ID_MEDIANA_NA_NI_FIT_START:

						   try{
							   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

		                            @SuppressWarnings("deprecation")
		                            @SuppressLint("NewApi")
		                            @Override
		                            public void onGlobalLayout() {
		                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
		                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		                                }else {
		                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		                                }  
		                                
		 	                                CacheImageView view_  = (CacheImageView) view;
			                                // Passes 66 where
			                                // BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER passes 1.
			                                // That value is the only difference between the two
			                                // modes.
			                                view_.setImageById_Mode(context, key, Utils.getTamanoMedianoImage(context), ancho,  alto,0,true,3,66,0,0,0,true);		                                
		                            } 
		                    });						   
							   
						   }catch(Exception e){}					  
						   
					   break;
				   case NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_BLUR:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Same leading values as
		                                // BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP, with false and
		                                // then an extra true for the blur method.
		                                view_.setImageById_Mode_Blur(context, key, Utils.getTamanioImageDownload(3, context), ancho,  alto,0,true,3,2,1,0,0,false,true);		                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_PLUS_MEDIANA_NA_NI_SFITXY_SIN_ADJUST_NO_OBSERVER:

						   try{
								// No listener: the template load starts immediately, on a view
								// that may not yet have a parent. The try covers the call itself,
								// so a failure here is swallowed.
								Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(3, context),ancho,alto,0 , 0,5);

						   }catch(Exception e){
						   }
					   
				   break;
				   case BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER_NO_OBSERVER:

						   try{

							   // Immediate-load twin of BACKGROUND_PLUS_MEDIANA_NA_NI_FIT_CENTER.
							   // Its exceptions are swallowed in the same way.
							   Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(3, context),ancho,alto,0 , 0,1);

						   }catch(Exception e){
						   }
					   
				   break;
				   case BACKGROUND_ID_ORIGINAL_NA_NI_FIT_CENTER:
					   try{   
						   
	                            view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Matches BACKGROUND_ID_MEDIANA_NA_NI_FIT_CENTER except
		                                // for getTamanoOriginalImage as the size.
		                                view_.setImageById_Mode(context, key, Utils.getTamanoOriginalImage(context), ancho,  alto,0,true,3,1,0,0,0,true);		                                
	                            } 
	                    });	
						   
					   }catch(Exception e){}					   
					   
					   break;
				   case NO_BACKGROUND_ID_ORIGINAL_NI_NA_CENTERCROP_BLUR:
					   try{   						
						   
	                            view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Differs from
		                                // NO_BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_BLUR only in
		                                // the size argument, 1 instead of 3.
		                                view_.setImageById_Mode_Blur(context, key, Utils.getTamanioImageDownload(1, context), ancho,  alto,0,true,3,2,1,0,0,false,true);		                                
	                            } 
	                    });			   
						   
					   }catch(Exception e){}					   					   
					   
					   break;
				   case BACKGROUND_ID_MEDIANA_NI_NA_FIT_CENTER_CIRCLE:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // The second trailing int is 1 here, where the centercrop
		                                // circle modes pass 2.
		                                view_.setImageById_Mode(context, key, Utils.getTamanioImageDownload(3, context), ancho,  alto,0,true,3,1,1,0,1,true);		                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   case BACKGROUND_ID_ORIGINAL_NI_NA_FIT_CENTER_CIRCLE:
					   try{
						   view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	                                }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	                                }  
	                                
	 	                                CacheImageView view_  = (CacheImageView) view;
		                                // Differs from
		                                // BACKGROUND_ID_MEDIANA_NI_NA_FIT_CENTER_CIRCLE only in
		                                // the size argument, 1 instead of 3.
		                                view_.setImageById_Mode(context, key, Utils.getTamanioImageDownload(1, context), ancho,  alto,0,true,3,1,1,0,1,true);		                                
	                            } 
	                    });						   
						   
					   }catch(Exception e){}
					   
					   break;
				   // Immediate twin of BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP. Because the cast
				   // sits inside the try, a view of the wrong type is ignored here instead of
				   // throwing during layout.
				   case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_NO_OBSERVER:
					   
					   try{
						   ((CacheImageView)view).setImageById_Mode(context, key, Utils.getTamanioImageDownload(3, context), ancho,  alto,0,true,3,2,1,0,0,true);		                                
					   }catch(Exception e){}   
					   
					   break;
				   case BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY_NO_OBSERVER:					
					   try{
						   // Immediate twin of BACKGROUND_PLUS_ORIGINAL_NA_NI_SFITXY, loading
						   // before layout with the same arguments.
						   Funciones_Utilidades.Obtener_Image_Template_Plus(context,view,tipo_container,key,Utils.getTamanioImageDownload(1, context),ancho,alto,0 , 0,3);						   
					   }catch(Exception e){}   
					   
					   break;
			     }
									
		 }
		 
		 /**
		  * Variant of SetBackgroundView that also carries key_color_crop. It handles only
		  * BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE_KEY_COLOR, and any other mode does
		  * nothing. After the first layout it calls setImageByUrlTemplateCircle with
		  * getTamanoOriginalImage, key and key_color_crop.
		  */
		 public static void  SetBackgroundViewCrop(final int ancho,final int alto,final int TipoView, final View view,final int tipo_container, final Context context, final String key,final String key_color_crop){
			 switch (TipoView) {				
				case BACKGROUND_ID_MEDIANA_NI_NA_CENTERCROP_CIRCLE_KEY_COLOR:		
						
					try{
						// As in SetBackgroundView, only registration is inside the try. The cast
						// and the call run later in the callback, so the view must be a
						// CacheImageView or it throws during layout.
						view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {

	                            @SuppressWarnings("deprecation")
	                            @SuppressLint("NewApi")
	                            @Override
	                            public void onGlobalLayout() {
	                                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
	                                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }else {
	                                     view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }  
                                 
	                                   	((CacheImageView)view).setImageByUrlTemplateCircle(context,  key,Utils.getTamanoOriginalImage(context),ancho, alto, 0, true, 5, 1, 0, 0,2,key_color_crop,false,false);
                                } 
	                    });	
					}catch(Exception e){}
					
					break;
				}
		 }

		 
}
