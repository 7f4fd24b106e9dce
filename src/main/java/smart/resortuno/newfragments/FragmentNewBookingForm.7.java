package smart.resortuno.newfragments;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Fragment that builds the booking selection grid; its state is kept in static fields, so every
 * call sees whatever earlier calls or other code last stored there.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl,
		NetworkInterface, NetworkInterfaceBooking,FragmentControlExtends {

	static Campaign campaign;

	static Context context = null;

	static String timezone;

    /**
     * Set from the voucher currency while building cells and never reset per call, so the plain
     * price path appends the symbol left by the most recent voucher cell, or "" if none was set.
     */
    static String simbolo = "";

    /**
     * When non-empty, this text becomes the discount of every api cell and takes precedence over
     * any campaign discount.
     */
    public static String descuento_voucher_resortcredit = "";
	
	/**
	 * Lays out one cell per value of the field, four per row, inside Layout_general. Any exception
	 * aborts the rest silently, so rows added before it stay on screen.
	 */
	public static void pintaCuadros(LinearLayout Layout_general, int pos_datos,Campos_Leads_Reservas campos_Leads_Reservas,
									int pos_array,boolean fromRespuestaWS) {

		Logger.debugSR1_Basic("BOOKNEW","pintaCuadros fromRespuestaWS: "+fromRespuestaWS);

		try {

			// Keys are String.valueOf(pos). String keys sort as "0","1","10","2", but cells are
			// only fetched by exact key, so that order never matters.
			TreeMap<String, String> parametros_tree = new TreeMap();
			TreeMap<String, String> valores =campos_Leads_Reservas.getvalues();
			
			// Sizes are fractions of the screen, e.g. on a 2000 px tall device a row is at least
			// 180 px high with a 20 px bottom margin.
			int altofila = (int) (Utils.getHeightDevice(context) * 0.09);
			int margen_fila_alto = (int) (Utils.getHeightDevice(context) * 0.01);
			int margen_fila_ancho = (int) (Utils.getWidthDevice(context) * 0.02);

			int anchoboton = (int) (Utils.getWidthDevice(context) * 0.21);
			
			String label = "";
			String label_down = "";
			String label_aux = "";

			int num_elementos = valores.size();

			boolean background_ancho_celda = false;
			
			if (num_elementos > 0) {
                // With one or two values the cells get the wide background.
                if(num_elementos <=2 ){
                    background_ancho_celda = true;
                }

				// Number of rows is num_elementos / 4 rounded up: 10 values give 2 full rows plus
				// 1 row with the remaining 2.
				int numfilas = (int) ((double) num_elementos / 4);
				
				int modulo = num_elementos % 4;
				
				if (modulo != 0) {
					numfilas++;
				}
				
 
				int max_caracteres_label = 0;
				JSONObject json_alert = null;


				boolean ishotelbeds_general = false;

                int pos = 0;
                // pos counts in the sorted order, so cell positions follow the sorted values, not
                // the map keys.
                for (Map.Entry<String, String> pair : FuncionesFunnel.entriesSortedByValues(valores)) {

					String id = pair.getKey();
					label = pair.getValue();
					
					json_alert = null;
					
					// A JSONException here leaves a partly filled json_alert that is still stored
					// for its position.
					try {
						
						json_alert = new JSONObject();

						json_alert.put("tipo", "booking");

						json_alert.put("id_value", id);

						label_down = "";

						if (campos_Leads_Reservas.gettype().equals("date")) {

							label_aux = label;
							
							label = Funciones_Booking
									.GetFechaFormatUp(label_aux,context,timezone);
							label_down = Funciones_Booking
									.GetFechaFormatDown(label_aux,context,timezone);
							
							json_alert.put("is_date", "1");
							
						} else {
							json_alert.put("is_date", "0");
						}

                        json_alert.put("discount", "");

						// Only api fields answered by the web service are read as JSON slot
						// descriptions; every other type is shown as a plain label with is_price
						// "0".
						if(fromRespuestaWS && campos_Leads_Reservas.gettype().equals("api")){

							try{
								// Numeric ids go out as integers, anything else stays a string.
								Integer.parseInt(id);
								json_alert.put("id_value", Integer.parseInt(id));
							}catch (Exception e){
								json_alert.put("id_value", id);
							}

							label_aux=label;
							boolean aplicovoucher = false;
							int id_currency_campaign = -1;
							int vouchervalue_campaign = -1;
							int valuetype_campaign = -1;
							try{
								JSONObject jsonreservas = new JSONObject(label_aux);
								boolean ishotelbeds = false;

								try{
									// A non-empty "turn" marks this kind of slot; its label is the
									// text itself, and the longest one decides the full-width
									// layout below.
									String turn = jsonreservas.getString("turn");
									if(Utils.checkStr(turn)){
										ishotelbeds = true;
										ishotelbeds_general = true;
									}
								}catch (Exception e){
									e.printStackTrace();
								}

                                Logger.debugSR1_Basic("BOOKNEW","ishotelbeds "+ishotelbeds);

                                if(ishotelbeds){
                                    label = jsonreservas.getString("label");
                                    if(Utils.checkStr(label)){
                                        if(max_caracteres_label<label.length()){
                                            max_caracteres_label=label.length();
                                        }
                                    }
                                    label_down = "0";
                                }else{
                                    label = jsonreservas.getString("starts");
                                    label_down = jsonreservas.getString("price");

                                    try{

                                        // All three campaign keys must be present; if any is
                                        // missing the catch leaves aplicovoucher false and the
                                        // plain price path runs.
                                        id_currency_campaign = jsonreservas.getInt("currency_campaign");
                                        vouchervalue_campaign = jsonreservas.getInt("vouchervalue_campaign");
                                        valuetype_campaign = jsonreservas.getInt("valuetype_campaign");

                                        if(id_currency_campaign!=-1){
                                            int currencyvoucher = id_currency_campaign;
                                            // A zero price is shown without any price text, so
                                            // is_price becomes "0".
                                            if(label_down.equals("0") || label_down.equals("0.0") || label_down.equals("0.00")){
                                                label_down = "";
                                            }else{
                                                if(Funciones_Booking
                                                        .checkPriceMayorZero(label_down)){
                                                    String pricepersons = label_down;
                                                    double numdouble = Double
                                                            .parseDouble(pricepersons);



                                                    Logger
                                                            .debugSR1_Basic("VOUCHER","currencyvoucher "+currencyvoucher);
                                                    try {
                                                        simbolo = Funciones_Utilidades
                                                                .Obtener_AllowedCurrency_by_id(
                                                                        context,
                                                                        String.valueOf(currencyvoucher))
                                                                .getsymbol();
                                                    } catch (Exception e) {
                                                        simbolo = "";
                                                    }

                                                    String Fecha_Resultado = "";
                                                    try {
                                                        // Two decimals, e.g. 12.5 becomes "12.50" followed
                                                        // by the currency symbol.
                                                        Fecha_Resultado = String.format("%.2f",
                                                                numdouble);
                                                    } catch (Exception e) {
                                                        Fecha_Resultado = String
                                                                .valueOf(numdouble);
                                                        e.printStackTrace();
                                                    }
                                                    if (Utils.checkStr(Fecha_Resultado)) {
                                                        label_down = Fecha_Resultado + simbolo;
                                                    }
                                                    aplicovoucher = true;
                                                    Logger.debugSR1_Basic("VOUCHER"
                                                            , "vouch33 ");
                                                }
											}
										}else{
                                            Logger.debugSR1_Basic("VOUCHER"
                                                    , "vouch55 ");
                                        }
									}catch (Exception e){
                                        Logger.debugSR1_Basic("VOUCHER"
                                                , "vouch555err ");
                                        e.printStackTrace();
									}
                                }
                                // Plain price path, also taken when a voucher currency was present
                                // but the price did not pass checkPriceMayorZero.
                                if(!aplicovoucher){
                                    if(label_down.equals("0") || label_down.equals("0.0") || label_down.equals("0.00")){
                                        label_down = "";
                                    }else{
                                        if(Funciones_Booking
                                                .checkPriceMayorZero(label_down)){
                                            String pricepersons = Funciones_Booking
                                                    .parsePriceNew(label_down);

                                            // With a campaign of value type 0 the raw price text
                                            // is kept instead of the parsed one.
                                            if (campaign!=null && campaign.getvalueType()==0) {
                                                pricepersons = label_down;
                                            }
                                            label_down = pricepersons+simbolo;
                                        }else{
                                            label_down = 0+simbolo;
                                        }
                                    }
                                }


							}catch (Exception e){
								// If the value is not JSON it is read as a turn string for both
								// hour and price.
								label = Funciones_Booking.GetHourFromTurn(label_aux);
								label_down = Funciones_Booking
										.GetPriceFromTurn(label_aux);
								e.printStackTrace();
							}

                            if(Utils.checkStr(descuento_voucher_resortcredit)){
                                String label_discount = descuento_voucher_resortcredit;
                                json_alert.put("discount", label_discount);
                            }else{
                                // The campaign discount needs the voucher applied and both the
                                // currency and the value type known.
                                if(aplicovoucher && id_currency_campaign!=-1 && valuetype_campaign!=-1) {
                                    String label_discount = Funciones_Booking
                                            .DiscountCampaign(id_currency_campaign, vouchervalue_campaign,valuetype_campaign,context);
                                    json_alert.put("discount", label_discount);
                                }
                            }

							if (Utils.checkStr(label_down)) {
								json_alert.put("is_price", "1");
							} else {
								json_alert.put("is_price", "0");
							}

						} else {
							json_alert.put("is_price", "0");
						}
						
						if (Utils.checkStr(label_down)) {
							json_alert.put("label_value_down", label_down);
						}

						json_alert.put("label_value", label);

						json_alert.put("name", campos_Leads_Reservas.getfielText());
						json_alert.put("class", campos_Leads_Reservas.getjson_string());

						json_alert.put("pos_array", pos_array);
						json_alert.put("pos_datos", pos_datos);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					parametros_tree.put(String.valueOf(pos), json_alert.toString());  
                    pos++;
				}

				boolean full_witdh_row = false;
				// Long hotel-style labels (over 20 characters) switch to one cell per row, so rows
				// equal the number of values.
				if(ishotelbeds_general && max_caracteres_label>20){
					full_witdh_row = true;
					numfilas = num_elementos;
				}

				boolean has_voucher = false;

				int pos_aux = 0;
				for (int j = 0; j < numfilas; j++) {

					LinearLayout layoutfila = new LinearLayout(context);
					LinearLayout.LayoutParams lp_Layout_fila = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					lp_Layout_fila.setMargins(margen_fila_ancho, 0,
							margen_fila_ancho, margen_fila_alto);
					layoutfila.setOrientation(LinearLayout.HORIZONTAL);
					layoutfila.setLayoutParams(lp_Layout_fila);
					layoutfila.setMinimumHeight(altofila);

					if(full_witdh_row){

						layoutfila
								.addView(pinta_un_cuadro(anchoboton, altofila,
										margen_fila_ancho, background_ancho_celda, has_voucher,
										j, parametros_tree.get(String.valueOf(pos_aux)),null,full_witdh_row));
						// pos_aux walks the stored cells in order across all rows; it must advance
						// once per added cell to stay aligned with pos.
						pos_aux++;

					}else{
						// Only the last row is short, holding the remainder left after the full
						// rows of four.
						if (j == numfilas - 1 && modulo != 0) {
							for (int z = 0; z < modulo; z++) {
								layoutfila
										.addView(pinta_un_cuadro(anchoboton, altofila,
												margen_fila_ancho, background_ancho_celda, has_voucher,
												z, parametros_tree.get(String.valueOf(pos_aux)),null,full_witdh_row));
								pos_aux++;
							}
						} else {
							for (int z = 0; z < 4; z++) {
								layoutfila
										.addView(pinta_un_cuadro(anchoboton, altofila,
												margen_fila_ancho, background_ancho_celda, has_voucher,
												z, parametros_tree.get(String.valueOf(pos_aux)),null,full_witdh_row));
								pos_aux++;
							}
						}
					}
					
					Layout_general.addView(layoutfila);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
