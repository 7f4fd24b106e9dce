/*
 * Builds the Android views for a dynamic check-in form from a list of field descriptors and wires
 * their listeners. getFieldComponent builds one field at a time. It stacks a floating label, a
 * value view chosen by the field type, an underline and an error line, and gives each an id taken
 * from the descriptor. Every value view keeps the current answer in its view tag, and listeners
 * later read and write those tags and labels through Activity.findViewById, so the context must be
 * an Activity and the views must be attached by then. Spinner selections also show, hide and reset
 * the fields that depend on them.
 */
package smart.resortuno.checkin.Views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import smart.resortuno.checkin.Class.classFields;
import smart.resortuno.checkin.Class.class_info_api_url;
import smart.resortuno.checkin.Class.class_values;
import smart.resortuno.checkin.Class.classform;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.stay_free.Funciones_Login_Stay;
import smart.resortuno.template.Function_View.FunctionTemplateView;
import smart.resortuno.views.Utils_componets_View;

/**
 * Every member is static; the only state shared between calls is the two picker dialogs and the
 * calendar declared below.
 */
public class View_Fields_Checkin {
	
	/**
	 * Kept across calls so getViewDate can tell whether its picker is still on screen; a new
	 * dialog is built only when this is null or not showing, so repeated touches on a date field
	 * do not stack pickers.
	 */
	static DatePickerDialog datePickerDialog = null; 
	/**
	 * Same role as datePickerDialog, for getViewTime: a second time picker is not opened while
	 * this one is still showing.
	 */
	static TimePickerDialog timePickerDialog = null;
	/**
	 * Replaced with the current time on every getViewDate call and read only to seed the picker's
	 * initial year, month and day.
	 */
	public static Calendar myCalendar ;
	
	/**
	 * Builds a radio-style list for a select field in a selectRoom form, with one row per option
	 * holding an on/off image and the option label. The returned container's tag holds the chosen
	 * option's value: its id when the field's value field is "id", otherwise its label. The first
	 * option starts selected.
	 */
	public static View getViewSelectRoom(Context context, ArrayList<classFields> ArrayListclassFields,  int position, boolean condicional, boolean api){
		
		// Sizes scale with device width; on a 1000 px wide device the icon is 80 px, the side
		// margin 50 px, the gap under each row 80 px and the top margin 50 px.
		int width_height_icon = (int) (Utils.getWidthDevice(context) * 0.08);
		int margin = (int) (Utils.getWidthDevice(context) * 0.05);
		int margin_bottom = (int) (Utils.getWidthDevice(context) * 0.08);
		int margin_top = (int) (Utils.getWidthDevice(context) * 0.05);
		LinearLayout view_component_view_select_room = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,-1, -2,0, margin_top, 0, 0, Gravity.BOTTOM|Gravity.LEFT);
	    view_component_view_select_room.setFitsSystemWindows(true);
	    // The container takes the field's text id, so the selected value is found by looking up
	    // this id and reading its tag.
	    view_component_view_select_room.setId(ArrayListclassFields.get(position).getTextId());
	    ArrayList<class_values> ArrayListClass_values = ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values();
	    // Collects the generated id of every radio image so a click can reach all sibling images
	    // through findViewById and switch them off.
	    ArrayList<Integer> ids_values_field =new ArrayList<Integer>();
	    for(int i=0;i<ArrayListClass_values.size();i++){
	    
	    	// Final copy of the loop index, so the click listener below refers to this row's
	    	// option and not to the loop counter.
	    	final int position_local = i;
	    	
	    	LinearLayout view_component_check_select = (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context,-1, -2,0, 0, 0, margin_bottom, Gravity.BOTTOM|Gravity.LEFT);
	    	view_component_view_select_room.addView(view_component_check_select);
	    	CacheImageView view_check_Box  = (CacheImageView) Utils_componets_View.getView_MargenAlign(4, context,width_height_icon, width_height_icon,0, 0, margin, 0,Gravity.CENTER);
	    	view_component_check_select.addView(view_check_Box);
	    	
	    	// Only the first option is preselected: it gets the on image and its value goes into
	    	// the container tag right away, so the field has an answer even if no row is ever
	    	// tapped.
	    	if(position_local==0){
	    		
	    		String text_tag = "";
			    if(ArrayListclassFields.get(position).getRequestFields_().getValueField().equals("id")){
			    	
			    	text_tag = ArrayListClass_values.get(position_local).getId();
			    	
			    }else{
			    	
			    	text_tag = ArrayListClass_values.get(position_local).getLabel();
			    	
			    }
			    view_component_view_select_room.setTag(text_tag);	    		
	    		Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box, 8,"CHECKIN_SELECT_ROOM_RADIO_ON_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, context),width_height_icon,width_height_icon,0,0,1);
	    	
	    	}else{
	    		
	    		Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box, 8,"CHECKIN_SELECT_ROOM_RADIO_OFF_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, context),width_height_icon,width_height_icon,0,0,1);
	    		
	    	}

	    	// The images are found again by this id when a row is clicked, which requires the list
	    	// to be attached to the activity by then.
	    	view_check_Box.setId(Utils.getNumberId());
	    	ids_values_field.add(view_check_Box.getId());
	    	TextView textview_checkbox = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,ArrayListClass_values.get(i).getLabel(),-2, -2, null,-1,0,0,0,FunctionTemplateView.m_p_h_for_w_value(context, margin/2),Gravity.LEFT|Gravity.TOP,"CHECKIN_SELECT_ROOM_ROOM_NAME_FONT",Gravity.LEFT|Gravity.TOP);
	    	view_component_check_select.addView(textview_checkbox);
	    	
			// The whole row is the click target, not just the image.
			view_component_check_select.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View v) { //--->State checkBox 
					
					// Walks every radio image of this list. The image whose id matches the tapped
					// row's image gets the on image and every other one gets the off image, so
					// exactly one shows as selected.
					for(int j=0;j<ids_values_field.size();j++){
						
						final CacheImageView view_check_Box_ = (CacheImageView) ((Activity)context).findViewById(ids_values_field.get(j));
						
						if(ids_values_field.get(j)!=view_check_Box.getId()){
							
					    	Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box_, 8,"CHECKIN_SELECT_ROOM_RADIO_OFF_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, context),width_height_icon,width_height_icon,0,0,1);
					    	
						}else{
							
					    	Funciones_Utilidades.Obtener_Image_Template_Plus(context, view_check_Box_, 8,"CHECKIN_SELECT_ROOM_RADIO_ON_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, context),width_height_icon,width_height_icon,0,0,1);
					    	
						}
						
					}
					
					// Same id-or-label choice as for the initial selection, now for the tapped
					// option; this tag is what the form reads as the field's value.
					String text_tag = "";
				    if(ArrayListclassFields.get(position).getRequestFields_().getValueField().equals("id")){
				    	
				    	text_tag = ArrayListClass_values.get(position_local).getId();
				    	
				    }else{
				    	
				    	text_tag = ArrayListClass_values.get(position_local).getLabel();
				    	
				    }
				    
				    view_component_view_select_room.setTag(text_tag);	    
				    
				}  
			});	    	
	    	
	    }
	    return view_component_view_select_room;
		
	}	
	
	/**
	 * Builds a Spinner for select, conditionalSelect and api fields. Index 0 of its list is always
	 * a placeholder entry with id "-1". For api fields that already have a value, that value is
	 * added at index 1, and the field's own options follow. The spinner tag holds the current
	 * value. The listeners keep dependent fields in step with the selection, keep the drop-down
	 * closed while a parent field is empty, and start a remote load for api fields that have no
	 * options yet.
	 */
	public static View getViewSelect(Context context, ArrayList<classFields> ArrayListclassFields,  int position, boolean condicional, boolean api, ScrollView ScrollView_General){
	    int margin_top = (int) (Utils.getHeightDevice(context) * 0.01);
	    int margin_linea = (int) (Utils.getHeightDevice(context) * 0.02);
	    
		//LAYOUT PRINCIPAL--------------------------------
		LinearLayout view_component_view_select =  (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,-1, -2,0, 0, 0, 0, Gravity.BOTTOM|Gravity.LEFT);
	    view_component_view_select.setFitsSystemWindows(true);
	    //FIN-LAYOUT PRINCIPAL--------------------------------
	    
		Spinner spinner = new Spinner(context);
		LinearLayout.LayoutParams lp_spinner = new LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.WRAP_CONTENT);
		spinner.setLayoutParams(lp_spinner);
	    // The spinner takes the field's text id, which is how SetItemSelected and the
	    // dependent-field logic find it and read its tag.
	    spinner.setId(ArrayListclassFields.get(position).getTextId());
	    
		try{ 
			
			// Any exception from preparing the placeholder condition is ignored, so a field
			// without condition data still gets built.
			Function_Checkin.setPlaceHolderFieldCondition(context, ArrayListclassFields, position);
			
		}catch(Exception e){}

		// Built once and captured by the listeners; the touch listener filters from this full list
		// on every touch, so entries dropped earlier can come back when the parent value changes.
		List<class_info_api_url> list = new ArrayList<class_info_api_url>();
		//ESTE ES EL QUE SE VA A SELECCIONAR----- ES EL PLACEHOLDER
		list.add(new class_info_api_url("-1", Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder()) , "",""));
		
		/*
		 * CUANDO SEA DE TIPO API HAY QUE AÑADIR EL PRIMER VALOR
		 * EJEMPLO INICIO DE VIAJE:  "Aeropuerto de Sevilla"  id=> Aeropuerto de Sevilla
		 */
		
		if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue())){ 
			
		    if(api){
		    	
				// For api fields the stored value becomes both id and text of entry 1, which is
				// the index SetItemSelected picks when api is true.
				list.add(new class_info_api_url(ArrayListclassFields.get(position).getRequestFields_().getFieldValue(), ArrayListclassFields.get(position).getRequestFields_().getFieldValue() , "",""));		    	
		    	
		    }


		    // Seeding the tag with the stored value makes the first selection of that value count
		    // as no change in onItemSelected, so it does not trigger loadViewErrorNext.
		    spinner.setTag(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());
		}
		//RECORREMOS LOS DATOS Y LOS CARGAMOS
		for(int index=0;index<ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().size();index++){
			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(i).getLabel(): " + ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(index).getLabel(), "");
		/*
		 * QUE FIELD VALUE COGEMOS DETERMINADOS
		 * ValueField ---> puede ser id (<value>)
		 * ValueField ---> puede ser id label (<label>)
		 */
			String text_id =   Function_Checkin.getTextForField(ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(index),ArrayListclassFields.get(position).getRequestFields_().getValueField());
			String text_value = Function_Checkin.getTextForField(ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(index),ArrayListclassFields.get(position).getRequestFields_().getTextField());

			// Each entry keeps the option's show and hide conditions so the touch listener can
			// later filter entries against the parent field's value.
			list.add(new class_info_api_url(text_id,text_value,ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(index).getShowIfConditionEqualTo(),ArrayListclassFields.get(position).getRequestFields_().getArrayListclass_values().get(index).getHideIfConditionEqualTo()));
		 }
		
		// Creating adapter for spinner
        ArrayAdapter<class_info_api_url> dataAdapter = getAdapterSpinner(context, list);
		
		// Drop down layout style - list view with radio button
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		// attaching data adapter to spinner
		spinner.setAdapter(dataAdapter);
		
		
		view_component_view_select.addView(spinner);
		
		spinner.setOnItemSelectedListener(
			    new AdapterView.OnItemSelectedListener() {
			        @Override
			        public void onItemSelected(AdapterView<?> parent, View view, final int position_, long id) {
			        	try{
			        		// skipField starts true and is cleared when the newly selected id
			        		// equals the id already in the spinner tag, meaning nothing changed;
			        		// only a real change runs loadViewErrorNext at the end. Example: the
			        		// tag is "7" and the entry with id "7" is picked again, so that step
			        		// is skipped.
			        		boolean skipField = true;
			        		
			        		if(spinner.getTag()!=null&&spinner.getTag().toString().equals(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId())){
			        			
			        			skipField = false;
			        			
			        		}
			        		
			        		
					        // The labeled block runs only for a real option, since index 0 is the
					        // placeholder, and lets the failure branch below jump past the
					        // remaining condition checks.
					        check_placeholder: if(position_!=0){
					        	try{
					        		
									// The new id goes into the tag first, because the
									// floating-label call and the dependent-field loop below both
									// read it.
									spinner.setTag(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId());				        		
					        		
						        	View_Fields_Checkin.loadViewAnimation(context, ArrayListclassFields.get(position).getPlaceholderId(), ArrayListclassFields.get(position).getTextId());
						        	Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"list.get(position_).getId()" + list.get(position_).getId(), "");
					        	 
					        	
					        	}catch(Exception e){
					        		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"error al poner el placeholder en el spinner"+e.toString(), "");
					        	}
					        	try{	
					        	
									// These log lines double as a probe: if reading the
									// placeholder status or the placeholder condition throws, the
									// field's condition is cleaned and the labeled block is left
									// at once.
									Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"-----view_content.getTag().toString() getPlaceHolderStatus(context, ArrayListclassFields, Function_Checkin.getPositionHolderHidenC "+View_Fields_Checkin.getPlaceHolderStatus(context, ArrayListclassFields, Function_Checkin.getPositionHolderHidenCondicional(context, ArrayListclassFields, position)));
									Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"-----Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position)"+Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position));
								
					        	}catch(Exception e){
					        		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"errorrrr cleanFieldCondition: "+e.toString(), "");
				        			Function_Checkin.cleanFieldCondition(context, ArrayListclassFields, position);
				        			break check_placeholder;
					        	}
					        	try{			
					        		
									View view_content = ((Activity)context).findViewById(ArrayListclassFields.get(position).getTextId());	
									Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"-----view_content.getTa: "+view_content.getTag().toString(), "", "");	        		
									Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"-----view_content.getTa ArrayListclassFields.get(position).getRequestFields_().getFieldValue(): "+ArrayListclassFields.get(position).getRequestFields_().getFieldValue(), "");	        		
			        				
			        			// When the chosen id differs from the value the field arrived
			        			// with, the stored placeholder condition value is blanked; errors
			        			// here are ignored.
			        			if(!ArrayListclassFields.get(position).getRequestFields_().getFieldValue().equals(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId())){
			        				
					   				 Function_Checkin.setPlaceHolderFieldConditionValue(context, ArrayListclassFields, position,"");
			        			}
					        	}catch(Exception e){}
					        	try{			
					        		

									Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"-----Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position): "+Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position), "");
									Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"-----ArrayListclassFields.get(Function_Checkin.getPositionHolderHidenCondicional(context, ArrayListclassFields, position)).getRequestFields_().getFieldValue()): "+ArrayListclassFields.get(Function_Checkin.getPositionHolderHidenCondicional(context, ArrayListclassFields, position)).getRequestFields_().getFieldValue(), "");
			        				
					        		// Compares this field's placeholder condition with the current
					        		// value of the field it is conditioned on, and cleans the
					        		// condition on a mismatch.
					        		if(!Function_Checkin.getPlaceHolderFieldCondition(context, ArrayListclassFields, position).equals(ArrayListclassFields.get(Function_Checkin.getPositionHolderHidenCondicional(context, ArrayListclassFields, position)).getRequestFields_().getFieldValue())){
					        			
						        		Function_Checkin.cleanFieldCondition(context, ArrayListclassFields, position);	    	
					        		}
					        	}catch(Exception e){}
					        }

					    	//BUCLE QUE RECORRE TODOS LOS CAMPOS PARA PONERLE EL CONDICIONAL
					        for(int i=0;i<ArrayListclassFields.size();i++){
					        	// Only fields whose hide-condition field names this spinner's
					        	// field are processed; every other field is skipped with continue.
					        	// For each dependent field, an answer that no longer fits the new
					        	// selection is cleared, and its container is then shown or
					        	// collapsed.
					        	try{					    	//CONDICIONAL OCULTO
					        		View textview_tag;
					        		if(ArrayListclassFields.get(i).getRequestFields_().getHideConditionField().equals(ArrayListclassFields.get(position).getRequestFields_().getFieldName())){
					        			//GUARDAMOS EL TEXVIEW
					        			textview_tag =( (Activity) context).findViewById(ArrayListclassFields.get(i).getTextId());
					        		}else{
					        			continue;
					        		}
					        		LinearLayout view_content;
					        		//PRIMERO COMPROBAR SI EL TAG YA ESTA CARGADO UNA POSICION MAS QUE LA SELECCIONADA
					    	    	
					        		try{
					        			// field_is_father becomes true when the dependent's
					        			// current answer is one of its options whose show
					        			// condition equals this spinner's value, meaning the
					        			// answer is still valid under the new parent value.
					        			boolean field_is_father = false;
					        		
					        			if(Utils.checkStr(textview_tag.getTag().toString())){
					        				//BUSCAMOS SI EL TAG ESTA CUALQUIER POCICION ARRAY LIST VALUE 1 EQUALS SHOWCONDITION PARA QUITARLO
					        				for(int h=0;h<ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().size();h++){
					        			
					        					// Example: parent tag "ES", dependent tag "12", and
					        					// the dependent has an option with id "12" and show
					        					// condition "ES", so the answer is kept. After the
					        					// parent changes to "FR" no option matches and the
					        					// answer is cleared.
					        					if(ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().get(h).getShowIfConditionEqualTo().equals(spinner.getTag().toString())&&textview_tag.getTag().equals(ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().get(h).getId())){
					        					
					        						field_is_father = true;
					        						break;
					        					}	
					        				
					        				}
					        				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"------textview_tag.getTag(): "+textview_tag.getTag(), "");
					        				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"------spinner.getTag(): "+spinner.getTag(), "");
					        				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"------field_is_father: "+field_is_father, "");
					        			
					        				if(!field_is_father){
						        				// The tag is cleared before the cast, so a dependent
						        				// that is not a Spinner also loses its answer; a
						        				// Spinner is also sent back to its placeholder at
						        				// index 0. A null tag throws at the check above,
						        				// which is caught and leaves the field untouched.
						        				textview_tag.setTag("");	
						        				try{
							        				((Spinner)textview_tag).setSelection(0);
							        			
						        				}catch(Exception e){
						        				
							        				Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"------error  cleanFieldCondition setSelection: "+e.toString(), "");
						        				
						        				}				        				
					        				}
					        			}
					        		}catch(Exception e){}
					        			
					        	    // The dependent is shown if at least one of its options has a
					        	    // show condition equal to the selected id or has no show
					        	    // condition at all. Its outer container is looked up by the
					        	    // general content id.
					        	    boolean have_value = false;
						        			
						        	for(int j=0;j<ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().size();j++){
						    	        		
					        			try{
					        				//SI COINCIDE LA CONDICION O EL VALOR NO TIENE CONDICION SE MUESTRA EL CAMPO
				        					if(ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().get(j).getShowIfConditionEqualTo().equals(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId())||!Utils.checkStr(ArrayListclassFields.get(i).getRequestFields_().getArrayListclass_values().get(j).getShowIfConditionEqualTo())){
				        								
							        			view_content = (LinearLayout) ((Activity)context).findViewById(ArrayListclassFields.get(i).getId_content_general());
				
							        			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_content.getLayoutParams();
							        			// Setting the height back to WRAP_CONTENT undoes the
							        			// zero height that getFieldComponent gives
							        			// conditionalSelect containers, which is how a
							        			// hidden dependent appears.
							        			params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
							
							        			view_content.setLayoutParams(params);	
							        			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "MOSTRAMOS EL CAMPO OCULTO", "");
							        			have_value = true;
							        			break;							        					
							        					
				        					}
					        			}catch(Exception e){}

						    	    }
						        			
						        	// No option fits the selected id, so the container is
						        	// collapsed to height 0 and the selected id is written into
						        	// the dependent value view's tag.
						        	if(!have_value){
						        		try{
						        				
							    			view_content = (LinearLayout) ((Activity)context).findViewById(ArrayListclassFields.get(i).getId_content_general());   
							        			
							    	    	LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_content.getLayoutParams();
							    	        params.height = 0;
							    	        view_content.setLayoutParams(params);
							    	        textview_tag.setTag(((class_info_api_url)((ArrayAdapter) parent.getAdapter()).getItem(position_)).getId());
							    	            
						        		}catch(Exception e){}
						        	}
						        	// The loop goes on to the next dependent field.
						        	continue;
					        		
					        	}catch(Exception e){
					        		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"error MOSTRAMOS EL CAMPO OCULTO: "+e.toString(), "");
					        	}
					        
					        }
	
			        	if(skipField){
						    Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, position);
			        	}
			        	}catch(Exception e){
			        		
			        		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"error general setOnItemSelectedListener"+e.toString(), "");
			        		
			        	}
			        }

			        @Override
			        public void onNothingSelected(AdapterView<?> parent) {
			            // Shows a fixed toast and reapplies the stored value with api false, which
			            // finds the matching entry by id or text instead of assuming index 1.
			            Toast.makeText(context, "NothingSelected",Toast.LENGTH_SHORT).show();  
			            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"onNothingSelected onNothingSelected", "");
			            SetItemSelected(context, ArrayListclassFields, position, false, spinner, list);                 
			        }

				});
		

		// With api true and a stored value this selects index 1, the entry added above; otherwise
		// it searches the list for the stored value.
		SetItemSelected(context, ArrayListclassFields, position, api, spinner, list);

        spinner.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
             
		        int position_hidden;
                // Every touch first clears the field's error state and draws the underline in its
                // selected style.
                Function_Checkin.setInicializarErrorField(context, ArrayListclassFields.get(position));
    	        Function_Checkin.updateColorLinea(context, ArrayListclassFields.get(position).getErrorLineId(),"CHECKIN_FIELD_UNDERLINE_SELECTED_IMAGE");
		        
		        // A field conditioned on another field may open only once that parent field has an
		        // answer; the parent is found by name among all fields.
		        if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getHideConditionField())){

		        	position_hidden = Function_Checkin.getPositionArrayField(context, ArrayListclassFields, ArrayListclassFields.get(position).getRequestFields_().getHideConditionField());
			        Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"position_hidden position_hidden position_hidden"+position_hidden, "");
		        	View view_content = null;
		        	
		        	try{
		        		
		        		view_content = ((Activity) context).findViewById(ArrayListclassFields.get(position_hidden).getTextId());   
		        		
		        	}catch(Exception e){}
		            try{
		            	
		                // An empty parent tag marks the parent with MUST_FILL_FIELD and returns
		                // true, which consumes the touch so the drop-down stays closed. A null
		                // parent tag throws and ends the same way through the catch below. When
		                // the parent is not found (-1), the lookup failure above is swallowed and
		                // the field just takes focus.
		                if(position_hidden!=-1&&!Utils.checkStr(view_content.getTag().toString())){
		                	
		                    Function_Checkin.setErrorField(context, ArrayListclassFields.get(position_hidden), "MUST_FILL_FIELD");
		        	        return true;
		        	        
		                }else{
		                
		                	focusLayout(context, ArrayListclassFields, position);
		                		
		                }

		            }catch(Exception e){

		            	try{
		                	
		                    Function_Checkin.setErrorField(context, ArrayListclassFields.get(position_hidden), "MUST_FILL_FIELD");         			
		                	
		                }catch(Exception e_)
		                {
		        			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"setErrorField error: "+e.toString(),"");
		        			
		                }
		                
		        	    return true;
		            }
			        try{
			        	
			        	// Builds the filtered entry list from the full original list. An entry
			        	// with a condition is kept when its show condition equals the parent value
			        	// or its hide condition differs from it; entries without conditions,
			        	// including the placeholder, are always kept. Example with parent value
			        	// "A": show "A" stays, show "B" goes, hide "A" goes, hide "B" stays.
			        	List<class_info_api_url> list_temp = new ArrayList<class_info_api_url>();
			        	
			        	try {
			        		
			        		list_temp.clear();
			        		
			        	}catch(Exception e){
			        		
			        	}
			        	
					    for(int h=0;h<list.size();h++){
					    	//PRIMERO CON LOS QUE PUEDEN TENER SHOW CONDITION
					    	if(position_hidden!=-1&&(Utils.checkStr(list.get(h).getShowIfConditionEqualTo())||Utils.checkStr(list.get(h).getHideIfConditionEqualTo()))){
					    		
					    		if((Utils.checkStr(list.get(h).getShowIfConditionEqualTo())&&list.get(h).getShowIfConditionEqualTo().equals(view_content.getTag().toString()))||(Utils.checkStr(list.get(h).getHideIfConditionEqualTo())&&!list.get(h).getHideIfConditionEqualTo().equals(view_content.getTag().toString()))){
					    			
						    		list_temp.add(list.get(h));   
						    		
					    		}
					    	}else{
					    		//SI NO ES UNA CONDICIONAL LO METEMOS ABAJO SIN PROBLEMA
					    		list_temp.add(list.get(h));   
					    		
					    	}
	
					    }
					    	
				    // The spinner gets a new adapter over the filtered list, and the stored value
				    // is then found again by search (api false), because filtering may have moved
				    // its index.
				    ArrayAdapter<class_info_api_url> dataAdapter = getAdapterSpinner(context, list_temp);
				    spinner.setAdapter(dataAdapter);
		    		spinner.requestFocus();
				    SetItemSelected(context, ArrayListclassFields, position, false, spinner, list_temp);
	
			        }catch(Exception e){}		        		
		        }else{	

		                focusLayout(context, ArrayListclassFields, position);		        	
		        	
		        }
		        
		        if(api){
		        
			        // num_min counts the entries present before any remote option: the
			        // placeholder, plus the preloaded value when there is one. Example: with a
			        // stored value the list has 2 entries, and 2 <= 2 means no options have been
			        // loaded yet.
			        int num_min = 1;
			        
			        if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue())){
			        	
			        	num_min = 2;
			        	
			        }
			        if(list.size()<=num_min){
			        	
			        	// The placeholder label's tag serves as a load flag. It is set to "call"
			        	// before getJsonCall, so later touches see a non-empty status and do not
			        	// start a second request; the touch that starts the load is consumed.
			        	if(!checkPlaceHolderStatus(context, ArrayListclassFields, position)){
			        		//CUANDO LO CLIQUEA SETEA PARA QUE SE SIGA DESCARGANDO
		
			        		setPlaceHolderStatus(context, ArrayListclassFields, position,"call");
		    	            Function_Checkin.getJsonCall(context, null, ArrayListclassFields, position, true,null);
		    	            return true;  
					            
			        	}		        	
			        }				
				}
		        // Returning false lets the Spinner handle the touch itself and open its drop-down.
		        return false;
            }
		});
     return view_component_view_select;      
		
	}	
	
	/**
	 * Selects the spinner entry that matches the field's current answer. The answer is the value
	 * view's tag when it is non-empty, otherwise the value the field arrived with. With api true
	 * the answer is taken to be at index 1. Otherwise each entry's id is compared, or its shown
	 * text when the value field is not "id", and every match sets tag and selection, so with
	 * duplicates the last match wins. With no answer the selection is left as it is.
	 */
	public static void SetItemSelected(Context context, ArrayList<classFields> ArrayListclassFields, int position, boolean api, Spinner spinner, List<class_info_api_url> list ){

			View view_content = ((Activity)context).findViewById(ArrayListclassFields.get(position).getTextId());	
	        String text_check = ArrayListclassFields.get(position).getRequestFields_().getFieldValue();
	     
	        try{
	
	        	// If the lookup finds no view or the tag is null, the exception is swallowed and
	        	// the stored field value is used.
	        	if(Utils.checkStr(view_content.getTag().toString())){
	        		
	        		text_check = view_content.getTag().toString();	
	        		
	        	}
	        	
	        }catch(Exception e){}
	        
	        if(Utils.checkStr(text_check)&&api){
	        
	        	spinner.setSelection(1);
	        	
	        }else if(Utils.checkStr(text_check)){

				for(int index=0;index<list.size();index++){
					
					String text; 
					if(ArrayListclassFields.get(position).getRequestFields_().getValueField().equals("id")){
						
						text = list.get(index).getId();		
						
					}else{
						
						text = list.get(index).getValue();		
						
					}
					
					Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"SetItemSelected SetItemSelected text: "+text, "");      
					Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"SetItemSelected SetItemSelected ArrayListclassFields.get(position).getRequestFields_().getFieldValue(): "+ArrayListclassFields.get(position).getRequestFields_().getFieldValue(), "");      
					
					if(text.equals(text_check)){
						
						spinner.setTag(text);	
						spinner.setSelection(index);
						
					}
					
				}

	        }	        		
			
	}
	
	
	/**
	 * Returns true when the placeholder label's tag is non-empty, which the api touch handler
	 * reads as a remote load already started; a missing label or null tag gives false.
	 */
	public static boolean checkPlaceHolderStatus(Context context, ArrayList<classFields> ArrayListclassFields, int position){

		boolean check = false;
		
	    try{
	    	
	    	TextView placeHolderText = (TextView) ((Activity) context).findViewById(ArrayListclassFields.get(position).getPlaceholderId());  
	    	
			if(Utils.checkStr(placeHolderText.getTag().toString())){
				
				check = true;
			 	
			}
			
	    }catch(Exception e){

		}
		
		return check;
		
	}
	
	
	/**
	 * Stores a status string in the placeholder label's tag. Unlike the two readers it has no try
	 * block, so it throws when the label cannot be found.
	 */
	public static void setPlaceHolderStatus(Context context, ArrayList<classFields> ArrayListclassFields, int position, String status){

	   	TextView placeHolderText = (TextView) ((Activity) context).findViewById(ArrayListclassFields.get(position).getPlaceholderId());  
	    
	   	Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"setPlaceHolderStatus: "+status+" ArrayListclassFields.get(position).getRequestFields_().getFieldName(): "+ArrayListclassFields.get(position).getRequestFields_().getFieldName(), "");      
	   	
	   	placeHolderText.setTag(status);
	   	
	}
	/**
	 * Returns the placeholder label's tag as text, or null when the label or its tag is missing;
	 * the failure is logged.
	 */
	public static String getPlaceHolderStatus(Context context, ArrayList<classFields> ArrayListclassFields, int position){
		
		String placeholdertag = null;
		try{
			TextView placeHolderText = (TextView)((Activity) context).findViewById(ArrayListclassFields.get(position).getPlaceholderId());    
			

			placeholdertag = placeHolderText.getTag().toString();	
			
			
		}catch(Exception e){
			
			 Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"getPlaceHolderStatus error: "+e.toString()+"ArrayListclassFields.get(position). "+ArrayListclassFields.get(position).getRequestFields_().getFieldName(), "");
		}
		return placeholdertag;
	}
	/**
	 * Creates the adapter used by every spinner in this form. It treats index 0 as the
	 * placeholder: that entry is disabled and drawn in the placeholder colour. Each row's text is
	 * taken from the entry's value and restyled with the field value font.
	 */
	public static ArrayAdapter<class_info_api_url> getAdapterSpinner(final Context context, List<class_info_api_url> class_info_api_url){

        // Initializing an ArrayAdapter
        
        int margin_lateral_field = (int) (Utils.getWidthDevice(context) * 0.05);
        
        
        // The anonymous subclass reads the passed list by position, so row text always comes from
        // the same list the adapter displays.
        ArrayAdapter<class_info_api_url> dataAdapter = new ArrayAdapter<class_info_api_url>(context,android.R.layout.simple_spinner_item, class_info_api_url) {
            @Override
            public boolean isEnabled(int position){
            	boolean return1 = true;
                if(position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                	return1 = false;
                }
                else
                {
                	return1 = true;
                }
                
                return return1;
            }
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                
                Funciones_Utilidades.Pon_Atributos_texto_Full(class_info_api_url.get(position).getValue(),context, "CHECKIN_FIELD_VALUE_FONT", (TextView)v, 4,Gravity.CENTER_VERTICAL|Gravity.LEFT, 0, 0, 0, 0);
                if(position == 0)
                {
                    // First item will be use for hint
                    ((TextView) v).setTextColor(Funciones_Utilidades.ObtenerColorFontKey(context,"CHECKIN_FIELD_PLACEHOLDER_FONT"));
                }
                return v;
            }

            // Drop-down rows get the same styling as the closed spinner plus a left margin of 5%
            // of device width, scaled through m_p_w_for_w_value.
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);

                Funciones_Utilidades.Pon_Atributos_texto_Full(class_info_api_url.get(position).getValue(),context, "CHECKIN_FIELD_VALUE_FONT", (TextView)v,4,Gravity.CENTER_VERTICAL|Gravity.LEFT, FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral_field), 0, 0, 0);
                if(position == 0)
                {
                    // First item will be use for hint
                    ((TextView) v).setTextColor(Funciones_Utilidades.ObtenerColorFontKey(context,"CHECKIN_FIELD_PLACEHOLDER_FONT"));
                }
                return v;
               
                }
            };
        return dataAdapter;
        
	}
	
	
	
	/**
	 * Opens a date picker for the field at position, starting at today's date, unless the one
	 * opened here is still showing. The chosen date is shown in the EditText in the format
	 * produced by FormatearFechaDayMonthYear. The tag keeps year-month-day with two-digit month
	 * and day, which is the value the form reads. loadViewErrorNext then runs for the field.
	 */
	public static void getViewDate(final Context context, final ArrayList<classFields> ArrayListclassFields, final int position, final ScrollView ScrollView_General){

		final int margin_top = (int) (Utils.getHeightDevice(context) * 0.01);
		final int margin_linea = (int) (Utils.getHeightDevice(context) * 0.02);
		
		myCalendar = Calendar.getInstance();
		
		if( datePickerDialog != null && datePickerDialog.isShowing() ){

			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"getViewDate esta mostrado","");
		    //
		    // do nothing
		    //

		}else{

			datePickerDialog = null;
		    datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

		        @Override
		        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {

		            Calendar dateSelected = Calendar.getInstance();
		            dateSelected.set(Calendar.YEAR, year);
		            dateSelected.set(Calendar.MONTH, monthOfYear);
		            dateSelected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		            
		            // The field is looked up again by id when the date is set, so it must still be
		            // in the activity at that moment.
		            final EditText textview = (EditText) ((Activity) context).findViewById(ArrayListclassFields.get(position).getTextId());
		    
		            String day="";
		            String month="";
		            
		            day+=dayOfMonth;
		            // monthOfYear counts from 0, hence the +1. Example: monthOfYear 2 and
		            // dayOfMonth 5 become "03" and "05" after padding.
		            month+=(monthOfYear+1);
		            
		            //Aniade un 0 si el dia es de 1 digito
		            if(day.length()==1){
		            	day="0"+day;
		            }
		            
		            //Aniade un 0 si el mes es de 1 digito
		            if(month.length()==1){
		            	month="0"+month;
		            }
		            
		            //Formato de fecha mediante concatenación.
		            String date = year + "-" + month   + "-" + day;
		            
		            // Order matters: setText fires the field's TextWatcher, which writes the
		            // displayed text into the tag, and setTag afterwards replaces it with the raw
		            // year-month-day value.
		            textview.setText(UtilsDates.FormatearFechaDayMonthYear(date));
		            textview.setTag(date);         
		            
		            Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, position);		    		
		        }

		        //INICIAMOS EL DATE PICKER CON LA FECHA DEL SISTEMA
		    }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
		
	
		    datePickerDialog.show();

		}

	}


	/**
	 * Opens a 24-hour time picker seeded with the current hour and minute, unless the one opened
	 * here is still showing. The result is written as two-digit hour and minute, joined by a
	 * colon, to both the EditText text and its tag, and then loadViewErrorNext runs for the field.
	 */
	public static void getViewTime(final Context context,final ArrayList<classFields> ArrayListclassFields,  final int position, final ScrollView ScrollView_General) {

		if( timePickerDialog != null && timePickerDialog.isShowing() ){

		    //
		    // do nothing
		    //

		}else{

			timePickerDialog = null;
		    //TAMBIEN UTILIZAMOS EL CALENDAR PARA MOSTRAR LA HORA DEL SISTEMA
		    Calendar mcurrentTime = Calendar.getInstance();
		    
		    timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener(){
						
			       @Override
					public void onTimeSet(TimePicker timePicker,int selectedHour, int selectedMinute) {
		
					    final EditText textview = (EditText) ((Activity) context).findViewById(ArrayListclassFields.get(position).getTextId());
		
					    String hour="";
					    String minutes="";
		
					    hour += selectedHour;
					    // Example: hour 9 and minute 5 give "9" and "5", which the padding below
					    // turns into "09:05".
					    minutes += selectedMinute;
					    
					    //Aniade un 0 si la hora es de 1 digito
					    if(hour.length()==1){
					    	hour="0"+hour;
					    }
					    
					    //Aniade un 0 si los minutos son de 1 digito
					    if(minutes.length()==1){
					    	minutes="0"+minutes;
					    }
					    
					    String time = hour + ":" + minutes;
					    
					    textview.setText(time);
					    
					    // Set after setText, whose TextWatcher has already stored the same string,
					    // so text and tag agree.
					    textview.setTag(time);
					    
						Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, position);
					}
			    }
		    , mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), true);//Yes 24 hour time
		    
		    timePickerDialog.show();

		}

		}

	
	/**
	 * Builds the underlined helper link shown beside a field; a tap passes the helper text and
	 * action to loadWebviewAlert. The margin applies to both sides of the text.
	 */
	public static View getViewHelpField(final Context context,int margin,String helperText,String helperAction){
		
		LinearLayout view_component_helpfield =  (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,-2, -1,0, 0, 0, 0, Gravity.CENTER);
	    view_component_helpfield.setFitsSystemWindows(true);
	
		TextView textview_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,helperText,-2, -2, null,-1,FunctionTemplateView.m_p_w_for_w_value(context, margin),0,FunctionTemplateView.m_p_w_for_w_value(context, margin),0,Gravity.CENTER,"CHECKIN_FIELD_HELPER_FONT",Gravity.CENTER);
		view_component_helpfield.addView(textview_title);
		Utilidades.Texto_Subrayado(textview_title);

		textview_title.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Function_Checkin.loadWebviewAlert(context, helperText, helperAction);
				
			}
		});
		
		return view_component_helpfield;
		
	}
	
	
	/**
	 * Builds the full block for one field and returns its outer container. Children are stacked as
	 * floating label, content row (value view, then an optional date icon or helper link),
	 * underline and error text. Each child takes an id from the descriptor, which is how the other
	 * methods here and Function_Checkin find them. ancho is the width in pixels, and secret turns
	 * edit inputs into password inputs. classform_ may be null except for checkbox fields, whose
	 * link text reads the form's URLs.
	 */
	public static View getFieldComponent(final Context context, final int ancho, final boolean secret, final ArrayList<classFields> ArrayListclassFields, final int position, final ScrollView ScrollView_General, final classform classform_){
		
	    //LAYOUT PRINCIPAL--------------------------------
	    int text_name_margen_top = (int) (Utils.getHeightDevice(context) * 0.01);
	    int text_name_margen_bottom = (int) (Utils.getHeightDevice(context) * 0.02);
	    int text_margin_helper =   (int) (Utils.getWidthDevice(context) * 0.05);
	  
	    // Always true here, so preloaded values are always written into edit fields.
	    boolean show_text_field_valid =true;
		final LinearLayout view_component_edit_general =  (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,ancho, -2,0, text_name_margen_top, 0, text_name_margen_bottom, Gravity.BOTTOM|Gravity.LEFT);
		view_component_edit_general.setFitsSystemWindows(true);	
		view_component_edit_general.setId(ArrayListclassFields.get(position).getId_content_general());
		
		TextView TextView_Field =  new TextView(context);
		// The label has zero height for checkbox and textarea fields and in selectRoom forms,
		// because those show their own text instead of a floating label.
		LinearLayout.LayoutParams lp_TextView_Field = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				ArrayListclassFields.get(position).getType().equals("checkbox")||ArrayListclassFields.get(position).getType().equals("textarea")||(classform_!=null&&classform_.getType().equals("selectRoom"))?0:LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_Field.setMargins(0, 0, 0, 0);
		TextView_Field.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		TextView_Field.setLayoutParams(lp_TextView_Field);
		TextView_Field.setText(Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder()));
		TextView_Field.setId(ArrayListclassFields.get(position).getPlaceholderId());
		TextView_Field.setSingleLine();
		// The label starts invisible and appears once the field holds a value. A preloaded value
		// makes it visible right away, and the TextWatcher and loadViewAnimation handle later
		// changes.
		TextView_Field.setVisibility(View.INVISIBLE);
		TextView_Field.setEllipsize(TextUtils.TruncateAt.END);		
		view_component_edit_general.addView(TextView_Field);
		
		if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue())){
			
			TextView_Field.setVisibility(View.VISIBLE);
			
		}

		
		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder()),context, "FLOATING_LABEL_FIELD_LOGIN_FONT", TextView_Field,4,Gravity.CENTER_VERTICAL|Gravity.LEFT, 0, 0, 0, 0);		
		//LAYOUT DEL CONTENIDO
		
		final LinearLayout view_component_content =  (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context,ancho, -2,0, 0, 0, 0, Gravity.BOTTOM|Gravity.LEFT);
	    //FIN-LAYOUT CONTENIDO--------------------------------
		
	    int height_min = (int)  (Utils.getWidthDevice(context) * 0.06);	    
	    
		final LinearLayout view_component_field =  (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,-2, -2,0, 0, 0, 0, Gravity.BOTTOM|Gravity.LEFT);
	    view_component_content.addView(view_component_field);		
	    // A minimum height of 6% of device width keeps the row from collapsing while its content
	    // is empty.
	    view_component_field.setMinimumHeight(height_min);
	    boolean icon_show = false;
		// The field type selects the value view; unknown types fall back to a plain text input.
		switch (ArrayListclassFields.get(position).getType()){
			
			case "conditionalSelect":{

				// conditionalSelect blocks start with zero height, so they stay hidden until a
				// parent spinner's selection listener sets WRAP_CONTENT.
				view_component_edit_general.setLayoutParams(new LinearLayout.LayoutParams(ancho, 0));
    			view_component_field.addView(getViewSelect(context,ArrayListclassFields,position,true,false,ScrollView_General));
			
			}break;
			
			case "date":{
				
				// Only date fields can get the icon on the right.
				icon_show =  true;
				view_component_field.addView(getEditComponent(context,secret,ArrayListclassFields,position,"date",show_text_field_valid,ScrollView_General));
				
			}break;
			
			case "text":{
				
			
				view_component_field.addView(getEditComponent(context,secret,ArrayListclassFields,position,"text",show_text_field_valid,ScrollView_General));
				
	    	}break;
	    	
			case "email":{
				
			
				view_component_field.addView(getEditComponent(context,secret,ArrayListclassFields,position,"email",show_text_field_valid,ScrollView_General));
				
	    	}break;
	    	
	    	case "api":{
	    		
    			view_component_field.addView(getViewSelect(context,ArrayListclassFields,position,false,true,ScrollView_General));
    			
	    	}break;
	    	
	    	case "select":{
	    		
	    		// In a selectRoom form, select fields become a radio list instead of a spinner.
	    		if(classform_!=null&&classform_.getType().equals("selectRoom")){
	    		
	    			view_component_field.addView(getViewSelectRoom(context, ArrayListclassFields, position, false, false)); 
		
	    		}else{
	    			
	    			view_component_field.addView(getViewSelect(context,ArrayListclassFields,position,false,false,ScrollView_General));
	    		}
					
	    	}break;
	    	
			case "checkbox":{
				
				// Checkbox fields dereference classform_ to build their terms and privacy links.
				view_component_field.addView(getViewCheckBox(context,TextView_Field,ArrayListclassFields,position,ScrollView_General,classform_));							

			}break;
			
			case "time":{
				
				view_component_field.addView(getEditComponent(context,secret,ArrayListclassFields,position,"time",show_text_field_valid,ScrollView_General));
				
	    	}break;
	    	
			case "textarea":{
				
				view_component_field.addView(getViewComment(context,ancho,ArrayListclassFields,position,ScrollView_General));							

			}break;
			
	    	default:{
	    		
	    		
		    	view_component_field.addView(getEditComponent(context,secret,ArrayListclassFields,position,"text",show_text_field_valid,ScrollView_General));			
	    	}
	    	
		}

		// Both are 5% of device width; on a 1000 px device that gives a 50 px icon and a 50 px
		// margin.
		final int margin_lateral_icon = (int) (Utils.getWidthDevice(context) * 0.05); 	
		final int width_height_icon = (int) (Utils.getWidthDevice(context) * 0.05);
		//MANAGE THE ICONS RIGHT--------------------HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH=
		if(icon_show&&!Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getHelperText())){
		
		
			// The icon is added after the first layout pass, and the listener removes itself so
			// this runs once. The field row is narrowed by icon width plus margin to make room:
			// ancho 1000 with a 50 px icon and 50 px margin gives 900. The icon itself is added
			// through runOnUiThread after the width change.
			view_component_field.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
				
			@SuppressLint("NewApi")
			@Override  
		    public void onGlobalLayout() {
		        		// The older removal method is used below API level 16, where
		        		// removeOnGlobalLayoutListener is not available.
		        		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
		                   view_component_field.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
		                }else {  
		                	view_component_field.getViewTreeObserver().removeOnGlobalLayoutListener(this);  
		                }  
		        		
		        		
				        ViewGroup.LayoutParams layoutparam = view_component_field.getLayoutParams();
				        
				        layoutparam.width=(ancho-(width_height_icon+margin_lateral_icon));   	
				        view_component_field.setLayoutParams(layoutparam);
				        
				        ((Activity) context).runOnUiThread(new Runnable() {

				            @Override
				            public void run() {

								View icon_view = getIconRightField(context, ArrayListclassFields.get(position).getRequestFields_().getIconKey(), width_height_icon,ArrayListclassFields, position, margin_lateral_icon);
								view_component_content.addView(icon_view);				        	
				            	} 
						});
				        
		         }
		
		});
		
		}
		
		//FIN-IF ICON--------------------HHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHHH=
		
	    //FIN-LAYOUT DEL CONTENIDO--------------------------------
	    //FIELD ERROR --------------------------------
	    
		TextView TextView_Field_Error =  new TextView(context);
		LinearLayout.LayoutParams lp_TextView_Field_Error = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_Field_Error.setMargins(0, 0, 0, 0);
		TextView_Field_Error.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		TextView_Field_Error.setLayoutParams(lp_TextView_Field_Error);
		TextView_Field_Error.setSingleLine();
		TextView_Field_Error.setVisibility(View.INVISIBLE);
		TextView_Field_Error.setEllipsize(TextUtils.TruncateAt.END);
		// The error text starts invisible and empty; it is found later through the descriptor's
		// error text id.
		TextView_Field_Error.setId(ArrayListclassFields.get(position).getErrorTextId());
		Funciones_Utilidades.Pon_Atributos_texto_Full("",context, "CHECKIN_FIELD_ERROR_FONT", TextView_Field_Error,4,Gravity.CENTER_VERTICAL|Gravity.LEFT, 0, 0, 0, 0);
		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"ErrorFieldCallReturn TextView_Field_Error.getId(): "+TextView_Field_Error.getId()+" ArrayListclassFields.get(position).getRequestFields_().getFieldName(): "+ArrayListclassFields.get(position).getRequestFields_().getFieldName(),"");
	    //FIN FIELD ERROR--------------------------------
	    
		view_component_edit_general.addView(view_component_content);
		int alto_linea =0;
	    // The underline is 0.5% of device width high, which is 5 px on a 1000 px device. For
	    // checkbox and textarea fields and in selectRoom forms it has zero height.
	    if(!(ArrayListclassFields.get(position).getType().equals("checkbox")||ArrayListclassFields.get(position).getType().equals("textarea")||(classform_!=null&&classform_.getType().equals("selectRoom")))){
	    
	    	alto_linea = (int) (Utils.getWidthDevice(context) * 0.005);
	    }
	    
	    final LinearLayout view_line_background = (LinearLayout)  Utils_componets_View.getView_Margen(0, context,ancho, alto_linea, 0, 0, 0, 0);
	    LinearLayout.LayoutParams lp_view_line_background = (LinearLayout.LayoutParams) view_line_background.getLayoutParams();
	
		view_line_background.setLayoutParams(lp_view_line_background);	        	
	    // The line takes the error line id, which updateColorLinea uses to repaint it in its
	    // normal, selected or error image.
	    view_line_background.setId(ArrayListclassFields.get(position).getErrorLineId());

	    view_component_edit_general.addView(view_line_background);
	    // Runs once after the first layout, when the line has a size, and paints it with the
	    // normal underline image.
	    view_line_background.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
			@SuppressLint("NewApi")
			@Override  
		    public void onGlobalLayout() {
				
		        		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {  
		                   view_line_background.getViewTreeObserver().removeGlobalOnLayoutListener(this);  
		                }else {  
		                	view_line_background.getViewTreeObserver().removeOnGlobalLayoutListener(this);  
		                }  		        		 				
		        		
		        		Function_Checkin.updateColorLinea(context, ArrayListclassFields.get(position).getErrorLineId(),"CHECKIN_FIELD_UNDERLINE_IMAGE");
			}

			});        		    
    	
    	
	    // A helper link needs both text and action; without them the field row simply takes the
	    // full width (-1 is MATCH_PARENT).
	    if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getHelperText())&&Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getHelperAction())){
	    
	    	final View view = getViewHelpField(context,text_margin_helper, ArrayListclassFields.get(position).getRequestFields_().getHelperText(),ArrayListclassFields.get(position).getRequestFields_().getHelperAction());
	    	view_component_content.addView(view);

	    	// This listener is never removed, so on every layout pass the field row and underline
	    	// are resized to ancho minus the helper's measured width. Example: ancho 900 and a 200
	    	// px helper leave 700 px.
	    	view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
				
				@SuppressLint("NewApi")
				@Override  
			    public void onGlobalLayout() {
			                
			                int width_helper = view.getWidth();
			                
			                
			                int width_content = ancho - width_helper;
			                
			                ViewGroup.LayoutParams layoutparam = view_component_field.getLayoutParams();
			                
			                layoutparam.width = width_content;
			                
			                view_component_field.setLayoutParams(layoutparam);
			                
			                
			                ViewGroup.LayoutParams layoutparam_linea = view_line_background.getLayoutParams();
			                layoutparam_linea.width = width_content;
			                view_line_background.setLayoutParams(layoutparam_linea);	
			                
				}

				});
			
	    }else{
	    
	        ViewGroup.LayoutParams layoutparam = view_component_field.getLayoutParams();
	        layoutparam.width = -1;
			view_component_field.setLayoutParams(layoutparam);	    	
			
	    }
	    
		// The error text is added last so it sits below the underline.
		view_component_edit_general.addView(TextView_Field_Error);
		
	    return view_component_edit_general;
	
	}
	/**
	 * Date and time fields get no key listener, so typing is disabled and their value can only
	 * come from the pickers opened on touch.
	 */
	public static void disableEditComponent(final EditText EditText_Field, String type){
		
		
		if(type.equals("date")||type.equals("time")){
			
			EditText_Field.setKeyListener(null);		
        }
        
		
	}
	/**
	 * Opens the date or time picker for those types; any other type does nothing here.
	 */
	public static void actionEditText(final Context context, String type, final ArrayList<classFields> ArrayListclassFields,  final int position, final ScrollView ScrollView_General){
		
		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN," actionEditText......:", "");
		if(type.equals("date")){
			
			getViewDate(context,ArrayListclassFields,position,ScrollView_General);
			
		}else if(type.equals("time")){

			getViewTime(context, ArrayListclassFields, position, ScrollView_General);
			
		}			
		
	}	
	/**
	 * Builds the EditText used by text, email, date and time fields and by the default case. Its
	 * tag holds the current value: the preloaded field value at first, then whatever the
	 * TextWatcher sees. The watcher also drives the floating label. The editor action moves on or
	 * closes the keyboard, and a touch opens the picker for date and time fields. The type string
	 * picks the picker and decides whether typing is disabled.
	 */
	public static View getEditComponent(final Context context, final boolean secret, final ArrayList<classFields> ArrayListclassFields,  final int position, final String type ,boolean show_text_field_valid, final ScrollView ScrollView_General){

		EditText EditText_Field =  new EditText(context);
		LinearLayout.LayoutParams lp_TextView_ValueField = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_TextView_ValueField.setMargins(0, 0, 0, 0);
		EditText_Field.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		EditText_Field.setLayoutParams(lp_TextView_ValueField);  
		EditText_Field.setHintTextColor(Funciones_Utilidades.ObtenerColorFontKey(context,"CHECKIN_FIELD_PLACEHOLDER_FONT"));
		// The hint shows the localized placeholder text while the field is empty.
		EditText_Field.setHint(Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder()));
		EditText_Field.setId(ArrayListclassFields.get(position).getTextId());


	    // Background colour 0 is fully transparent, leaving the separate underline view as the
	    // only border.
	    EditText_Field.setBackgroundColor(0);
        EditText_Field.setSingleLine();
        EditText_Field.setEllipsize(TextUtils.TruncateAt.END);
		Funciones_Utilidades.Pon_Atributos_texto_Full("",context, "CHECKIN_FIELD_VALUE_FONT", EditText_Field,5,Gravity.CENTER_VERTICAL|Gravity.LEFT, 0, 0, 0, 0);
		   
	    if(secret){
	    	// The text class with the password variation marks this as a password field, and the
	    	// transformation method below hides the characters.
	    	EditText_Field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
	    	EditText_Field.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } 
	    
		try{ 
			
			// Preloaded values are written before the TextWatcher is attached, so setting the text
			// here changes neither tag nor label, and the tag is set explicitly below. Dates are
			// displayed formatted, while the tag keeps the raw stored value.
			if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue())&&show_text_field_valid){
				
				//PONEMOS LOS VALORES PRECARGADOS----
    	
    	            try{
        	
    	            	//FORMATEAMOS LA FECHA DE LA MANERA MAS OPTIMA
            	
					    if(ArrayListclassFields.get(position).getType().equals("date")){
						
					    	String valor_ = UtilsDates.FormatearFechaDayMonthYear(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());
						
					    	EditText_Field.setText(valor_);
						
					    }else{
						
					    	EditText_Field.setText(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());
						
					    }
        	
            	
    	            }catch(Exception e){}

				EditText_Field.setTag(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());
			      
				
			}

		}catch(Exception e){}
	    
	    
			EditText_Field.addTextChangedListener(new TextWatcher() {
				

			    @Override
				 public void afterTextChanged(Editable s) {
			    	
			       }

			       @Override
				 public void beforeTextChanged(CharSequence s, int start, int count, int after) { 	   

			       }

			       @Override
				 public void onTextChanged(CharSequence s, int start, int before, int count) {
			    	   
			    	   String text = s.toString();
			    	   try{
			    		    		   
				    	   // Non-empty text shows the floating label, and the first character also
				    	   // clears any error and marks the underline as selected. Emptying the
				    	   // field hides the label again.
				    	   if(text.length()>0){
	
				    		   if(text.length()==1){
				    			   
				    			 Function_Checkin.setInicializarErrorField(context, ArrayListclassFields.get(position));
				    	         Function_Checkin.updateColorLinea(context, ArrayListclassFields.get(position).getErrorLineId(),"CHECKIN_FIELD_UNDERLINE_SELECTED_IMAGE");
	
				    		   }
				    		   
				    		   loadViewAnimation(context, ArrayListclassFields.get(position).getPlaceholderId(), ArrayListclassFields.get(position).getTextId());
				    		   
				    	   }else{
				    		   
					    	  ((TextView) ((Activity) context).findViewById(ArrayListclassFields.get(position).getPlaceholderId())).setVisibility(View.INVISIBLE);
					    	  
				    	   }
				    	   // Runs on every change, including setText calls from the pickers, so
				    	   // the tag mirrors the visible text until a caller overwrites it.
				    	   EditText_Field.setTag(text);		   				    
			    	   
			    	   }catch(Exception e){
			        		
			        	Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"onTextChanged  error: "+e.toString(), "");
			        	
			    	   }
			    	   
					    	
			    	}	   
			});
			EditText_Field.setOnClickListener(new View.OnClickListener() { 

				@Override
				public void onClick(View v) {
					
				}			
			});
			
			
			EditText_Field.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		        @Override
		        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"fuera actionId  actionId: "+actionId, "");
		        	
		            // On Next, the fields after this one for which getFieldSeeView returns true
		            // are checked for an empty or null tag. If one is found, loadViewErrorNext
		            // runs; if all are filled, the error state is reset and the keyboard hidden.
		            // The action is consumed either way. Example: at position 2, with field 3
		            // filled and field 4 empty, next becomes true.
		            if(actionId == EditorInfo.IME_ACTION_NEXT){
		        	    
					        int p = (position+1);
					        
					        boolean next = false;
					        for(int h = p;h<ArrayListclassFields.size();h++){
					        	
				            	if(Function_Checkin.getFieldSeeView(ArrayListclassFields.get(h))){
				            		
				            		try {
				            		
					            		View view_ = ((Activity) context).findViewById(ArrayListclassFields.get(h).getTextId());
			            				
					            		// A filled field is passed over, and the first empty one
					            		// stops the scan.
					            		if(view_.getTag()!=null&&Utils.checkStr(view_.getTag().toString())){
					            		
						                }else{
						                	

							                next = true;	
						                	break;
						                	
						                }
				            		
				            		}catch(Exception e_){
				            			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"error try: "+e_.toString(), "");
				            			
				            		}	                	
				            	}               
					        }

					        if(next){
					        
					        	Function_Checkin.loadViewErrorNext(context, ArrayListclassFields, position);        	

					        }
				            
				            	else{
					        
						            Function_Checkin.setInicializarErrorField(context, ArrayListclassFields.get(position));
						            try{
						            
						            	Almacen_Navegacion.hideKeyboard(((Activity) context));
						            
						            }catch(Exception e){}
						            
					    		}
					        
		       		     Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"dentro actionId  actionId: "+actionId, "");
		            return true;
		            
		        }else if(actionId == EditorInfo.IME_ACTION_DONE){
		        	
		       		 
		            	// Done only hides the keyboard and then returns false, so the default
		            	// handling of the action still runs.
		            	try{
		            		
			            	Almacen_Navegacion.hideKeyboard(((Activity) context));		    
			            	
						}catch(Exception e){}
		           
		        }
		        
		            return false;
		            
		        }
		    });		
			
				 // Each touch opens the matching picker and applies the focus styling; returning
				 // false lets the EditText process the touch normally.
				 EditText_Field.setOnTouchListener(new View.OnTouchListener()
		        	{
		        	    @Override  
		        	    public boolean onTouch(View arg0, MotionEvent arg1) 
		        	    {
		        	    	actionEditText(context, type, ArrayListclassFields, position, ScrollView_General);
		        	    	focusLayout(context, ArrayListclassFields, position);

		        	        return false;
		        	    }
		        	});	
			disableEditComponent(EditText_Field,type);
			    
		    return EditText_Field;
		
	}
	/**
	 * Toggles the floating label with id id_text for the value view with id id_view. An invisible
	 * label is shown and animated through Funciones_Login_Stay.loadAnimation. A visible label is
	 * hidden only when the value view's tag is null or empty, so further calls while a value is
	 * present leave it showing.
	 */
	public static void loadViewAnimation(Context context, int id_text, int id_view){

		try{
			
			View view_content = ((Activity) context).findViewById(id_view);   
			TextView TextView_placeHolder = (TextView) ((Activity) context).findViewById(id_text);
			if(TextView_placeHolder.getVisibility()==View.INVISIBLE){
				
				TextView_placeHolder.setVisibility(View.VISIBLE);
				Funciones_Login_Stay.loadAnimation(TextView_placeHolder, context, TextView_placeHolder.getId());
				
			}else{
				
	    		try{

					if(view_content.getTag() ==null || !Utils.checkStr(view_content.getTag().toString())){
							
						TextView_placeHolder.setVisibility(View.INVISIBLE);
							
					}
					
	    		}catch(Exception e){
	    			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"loadViewAnimation error invisible: "+e.toString(), "");
				}
				
			}
			
		}catch(Exception e){
			Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"loadViewAnimation error general: "+e.toString(), "");
			
			
		}
		
	}
	/**
	 * Applies the focused look only when no error is showing, so a tap does not wipe a visible
	 * error.
	 */
	public static void focusLayout(Context context, ArrayList<classFields> ArrayListclassFields,  int position){
	

		if(!Function_Checkin.checkErrorShow(context, ArrayListclassFields, position)){
			
			Function_Checkin.Inicializar_FieldError(context, ArrayListclassFields, position);		
			Function_Checkin.updateColorLinea(context, ArrayListclassFields.get(position).getErrorLineId(),"CHECKIN_FIELD_UNDERLINE_SELECTED_IMAGE");

		}
		
	}	

	/**
	 * Builds the header band at the top of a form step; for a checkInSummary form the given title
	 * is replaced by the localized PRECHECKIN_DATA text.
	 */
	public static View getHeaderForm(Context context,String title, String Subtitle, String type){

		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"getHeaderForm title: "+title, "");
		Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"getHeaderForm Subtitle: "+Subtitle, "");
		
		if(type.equals("checkInSummary")){
			
			title = Funciones_Utilidades.Obtener_String_Key(context, "PRECHECKIN_DATA");
			
		}
	
  
		int ancho = Utils.getWidthDevice(context);
		int alto_background_min = (int) (ancho * 0.1728);
  	    int margin_lateral =(int) (Utils.getWidthDevice(context) * 0.05);

		LinearLayout view_header_layout =  (LinearLayout) Utils_componets_View.getView_Key_Margen(0, context,-1, -2, "CHECKIN_HEADER_BACKGROUND_IMAGE", 24, 0, Gravity.CENTER);

	    // With a title or subtitle, the header gets a minimum height of 17.28% of device width
	    // (172 px on a 1000 px device) and the title view is added. The subtitle view is added
	    // only when it is non-empty, and with neither only the background band is returned.
	    if(Utils.checkStr(title)||Utils.checkStr(Subtitle)){  
	    	
	    	view_header_layout.setMinimumHeight(alto_background_min);
	    	
	    	TextView textview_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,title, -2, -2, null, -1,FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral),0,FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral), 0, Gravity.CENTER,"CHECKIN_HEADER_STEP_TITLE_FONT",Gravity.CENTER);
			view_header_layout.addView(textview_title);	

		    if(Utils.checkStr(Subtitle)){
	
		    	TextView textview_subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,Subtitle,-2, -2, null, -1,FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral),0,FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral), 0, Gravity.CENTER, "CHECKIN_HEADER_ROOM_NAME_FONT",Gravity.CENTER);
		    	view_header_layout.addView(textview_subtitle);
		    	
		    }
	    }	
	    
		return view_header_layout;
}
	/**
	 * Builds a group heading. The title is a string key resolved through Obtener_String_Key, while
	 * the subtitle is shown upper-cased as given and only when non-empty. The minimum height is
	 * 17.28% of device width.
	 */
	public static View getViewNameGroup(Context context,String text_title,String text_subtitle){
		
		int ancho = Utils.getWidthDevice(context);
		int alto_background_min = (int) (ancho * 0.1728);
  	    int margin_lateral =(int) (Utils.getWidthDevice(context) * 0.05);

		LinearLayout view_header_layout =  (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,-1, -2, 0, 0, 0, 0, Gravity.CENTER);

		view_header_layout.setMinimumHeight(alto_background_min);
		
    	TextView textview_title = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,Funciones_Utilidades.Obtener_String_Key(context, text_title), -2, -2, null, -1,FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral),0,FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral),0,Gravity.CENTER,"CHECKIN_FIELD_HEADER_GUEST_TYPE_FONT",Gravity.CENTER);
		view_header_layout.addView(textview_title);	

	
    	if(Utils.checkStr(text_subtitle)){
			
	    	TextView textview_subtitle = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,text_subtitle.toUpperCase(),-2, -2, null, -1,FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral),0,FunctionTemplateView.m_p_w_for_w_value(context, margin_lateral),0,Gravity.CENTER,"CHECKIN_FIELD_HEADER_FIELD_GROUP_NAME_FONT",Gravity.CENTER);
	    	view_header_layout.addView(textview_subtitle);
			
    	}		
	
		return view_header_layout;
}
	
	/**
	 * Creates the square icon placed right of date fields. The image is looked up through the
	 * CHECKIN_FORM_DATE_ICON key, with the lateral margin on its right and a bottom margin of 1%
	 * of device width.
	 */
	public static View getIconRightField(Context context,String key, int width_height_imagen,  ArrayList<classFields> ArrayListclassFields, int position, int margin_lateral_icon) {
		
		int margin_bottom = (int) (Utils.getWidthDevice(context) * 0.01);
		//ID DEL ICONO DE FECHA DIBUJADO EN EL CACHEIMAGENVIEW
		String id = String.valueOf(Funciones_Utilidades.GetIDForKey("CHECKIN_FORM_DATE_ICON"));
		CacheImageView view_icon_weather = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context,width_height_imagen,width_height_imagen, id, 31, 0, 0,margin_lateral_icon, margin_bottom, Gravity.CENTER);
		
		return view_icon_weather;
	}


	/**
	 * Builds a checkbox beside a text that can hold links to the form's terms and privacy pages.
	 * The tag mirrors the state as "1" or "0" and is what the form reads. classform_ must not be
	 * null here.
	 */
	public static View getViewCheckBox(Context context,TextView TextView_Field,ArrayList<classFields> ArrayListclassFields,  int position, ScrollView ScrollView_General, classform classform_){

	    //LAYOUT PRINCIPAL--------------------------------

	    int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
	    int width_height_checkbox = (int) (Utils.getWidthDevice(context) * 0.1);
	    

	    
		LinearLayout view_checkbox_layout =  (LinearLayout) Utils_componets_View.getView_MargenAlign(8, context,-1, -2,0, margin_lateral, 0, 0, Gravity.LEFT|Gravity.TOP);
		//FIN-LAYOUT PRINCIPAL--------------------------------
		
		
		CheckBox CheckBox1 = new CheckBox(context);
		CheckBox1.setId(ArrayListclassFields.get(position).getTextId());
		
		LinearLayout.LayoutParams lp_CheckBox = new LinearLayout.LayoutParams(
				width_height_checkbox,width_height_checkbox);
		lp_CheckBox.setMargins(0, 0,margin_lateral/2, 0);
		CheckBox1.setLayoutParams(lp_CheckBox);
		// Only the exact value "1" starts checked; any other value starts unchecked with tag "0".
		// A null field value throws here, leaving the box unchecked with no tag until it is first
		// toggled.
		try{ 
			if(ArrayListclassFields.get(position).getRequestFields_().getFieldValue().equals("1")){
				CheckBox1.setChecked(true);
				CheckBox1.setTag("1");
			}else{
				CheckBox1.setTag("0");
				CheckBox1.setChecked(false);
			}
			
		}catch(Exception e){}
		
    	
    	CheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    	{
    	    @Override
    	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    	    {
    	        if (isChecked)
    	        {
    	        	
    	            CheckBox1.setTag("1");
    	            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getViewCheckBox estado checkeado", "");
    	            
    	        }
    	        else
    	        {
    	        	
    	        	CheckBox1.setTag("0");
    	            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getViewCheckBox estado no checkeado", "");
    	            
    	        }
    	    }
    	});
    	
    	
    	String check_box = Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder());
    	String text_condicional = Funciones_Utilidades.Obtener_String_Key(context, "TERMS_CONDITIONS_CHECKIN_REPLACE_LINK");
    	String text_private = Funciones_Utilidades.Obtener_String_Key(context, "PRIVACY_POLICY_CHECKIN_REPLACE_LINK");
    	// Each occurrence of the localized terms phrase and privacy phrase in the text is wrapped
    	// in an anchor pointing to the form's matching URL. Html.fromHtml and LinkMovementMethod
    	// then turn those phrases into tappable links.
    	check_box = check_box.replace(text_condicional, "<a href=\""+classform_.getTermsAndConditionsUrl()+"\">"+text_condicional+"</a>");
    	check_box = check_box.replace(text_private, "<a href=\""+classform_.getPrivacyPolicyUrl()+"\">"+text_private+"</a>");
	    TextView textview_info_check = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,check_box,-2, -2, null,-1,0,0,0,FunctionTemplateView.m_p_h_for_w_value(context, margin_lateral/2),Gravity.LEFT|Gravity.TOP,"CHECKIN_FIELD_VALUE_FONT",Gravity.LEFT|Gravity.TOP);
	    textview_info_check.setText(Html.fromHtml(check_box));
	    textview_info_check.setMovementMethod(LinkMovementMethod.getInstance());
	    view_checkbox_layout.addView(CheckBox1);
	    view_checkbox_layout.addView(textview_info_check);
	    
		return view_checkbox_layout; 
		
	}
	
	/**
	 * Builds the textarea block: a title line with the localized placeholder above a multi-line
	 * EditText with a drawn border. Its tag holds the current text, starting from any preloaded
	 * value. Unlike getEditComponent it has no floating label, picker or editor-action handling.
	 */
	public static View getViewComment(final Context context, int ancho, final ArrayList<classFields> ArrayListclassFields, final int position, final ScrollView ScrollView_General){

	    //LAYOUT PRINCIPAL--------------------------------
	    
	    int height_editText = (int) (Utils.getWidthDevice(context) * 0.4);
	    int width_border = (int) (Utils.getWidthDevice(context) * 0.005);
	    int margin_border =  (int) (Utils.getWidthDevice(context) * 0.05);
	    
		LinearLayout layout_content_vertical =  (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context,-1, -2,0, 0, 0, 0, Gravity.CENTER_VERTICAL|Gravity.LEFT);
		
		TextView textview_title_comment = (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,Funciones_Utilidades.Obtener_String_Key(context, ArrayListclassFields.get(position).getRequestFields_().getPlaceholder()), -2, -2,null,-1,0, 0, 0, 0, Gravity.CENTER,"CHECKIN_FIELD_PLACEHOLDER_FONT",Gravity.CENTER);

		layout_content_vertical.addView(textview_title_comment);

		EditText EditText_Field =  new EditText(context);
		LinearLayout.LayoutParams lp_TextView_ValueField = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				height_editText);
		lp_TextView_ValueField.setMargins(0, margin_border/2, 0, 0);
		EditText_Field.setGravity(Gravity.TOP | Gravity.LEFT);
		EditText_Field.setLayoutParams(lp_TextView_ValueField);  
		EditText_Field.setHintTextColor(Funciones_Utilidades.ObtenerColorFontKey(context,"CHECKIN_FIELD_PLACEHOLDER_FONT"));
		EditText_Field.setId(ArrayListclassFields.get(position).getTextId());
		
		
		EditText_Field.setFitsSystemWindows(true);
		
		try {
			
			// The border bitmap is drawn at ancho by the box height; if drawing fails the default
			// background stays.
			EditText_Field.setBackgroundDrawable(new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackgroundBorder(ancho, height_editText, 2, 0, width_border, Funciones_Utilidades.ObtenerColorForKey(context, "CHECKIN_BORDER_TEXTAREA_COLOR"))));
		
		}catch(Exception e){}
		
		Funciones_Utilidades.Pon_Atributos_texto_Full("",context, "CHECKIN_FIELD_VALUE_FONT", EditText_Field,5,Gravity.TOP|Gravity.LEFT, FunctionTemplateView.m_p_w_for_w_value(context, margin_border), FunctionTemplateView.m_p_h_for_w_value(context, margin_border), FunctionTemplateView.m_p_w_for_w_value(context, margin_border), FunctionTemplateView.m_p_h_for_w_value(context, margin_border));
		// Padding of half the border margin keeps the text off the drawn border; it is applied
		// after the font helper has run.
		EditText_Field.setPadding(margin_border/2, margin_border/2, margin_border/2, margin_border/2);
		layout_content_vertical.addView(EditText_Field);
		
	    
		try{ 
			
			if(Utils.checkStr(ArrayListclassFields.get(position).getRequestFields_().getFieldValue())){
				
				
						EditText_Field.setText(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());
	
						EditText_Field.setTag(ArrayListclassFields.get(position).getRequestFields_().getFieldValue());
				
				
			}

		}catch(Exception e){}
	    
	    
			EditText_Field.addTextChangedListener(new TextWatcher() {
				
	
			    @Override

		         public void afterTextChanged(Editable s) {
			    	
			       }
	
			       @Override
	
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) { 	   
	
			       }
	
			       @Override
	
			     public void onTextChanged(CharSequence s, int start, int before, int count) {
			    	   
			    	   String text = s.toString();
			    	   try{
			    		    		   
							EditText_Field.setTag(text);	    

			    	   }catch(Exception e){
			        		
			        	Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,"onTextChanged  error: "+e.toString(), "");
			        	
			    	   }
			    	   
					    	
			    	}	   
			});
			EditText_Field.setOnClickListener(new View.OnClickListener() { 

				@Override
				public void onClick(View v) {
					
				}			
			});
			  
		return layout_content_vertical;   
	
	
	}
	/**
	 * Builds a horizontal separator as wide as the device minus a 5% margin on each side, offset
	 * down by margin_top. Example: a 1000 px wide device gives a 900 px line.
	 */
	public static View getLineSeparationNormal(Context context, int height_linea, int margin_top){
	
		int margin_lateral = (int) (Utils.getWidthDevice(context) * 0.05);
		int width_linea = Utils.getWidthDevice(context)-(margin_lateral*2);
		LinearLayout view_line_separation = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, width_linea, height_linea, "CHECKIN_FIELD_UNDERLINE_IMAGE", 29, margin_lateral, margin_top, margin_lateral, 0, Gravity.CENTER);
		return view_line_separation;
		
	}

}
