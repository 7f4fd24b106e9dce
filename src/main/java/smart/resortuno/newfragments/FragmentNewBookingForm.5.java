package smart.resortuno.newfragments;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Turnos_Available;

/**
 * Fragment for the booking form. Form state is held in static fields shared by every instance, so
 * the static methods below read whatever the last form stored.
 */
public class FragmentNewBookingForm extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, NetworkInterfaceBooking, FragmentControlExtends{

	static int id_modulo=0;
	static int id_item=0;
	static String id_combo="";
	static String id_product="";
	static String id_product_type="";
	static String simbolo="";
	static String VoucherCode="";
	static boolean flag_voucher_fitro=false;
	/**
	 * Turns are matched against the value of the "turn" field by id, either as an integer or as a
	 * string.
	 */
	static ArrayList<Turnos_Available> turnos=new ArrayList<Turnos_Available>();

	static Voucher voucher;
	static Campaign campaign;
	static int pax=1;
	public static String COMPOSED_POSITION="COMPOSED_POSITION";
	public static String COMPOSED_LISTA="COMPOSED_LISTA";
	public static String COMPOSED_NAME="COMPOSED_NAME";

	/**
	 * Recomputes the price for the current selection. The branch depends on id_combo first, then
	 * on id_product or id_product_type; "-1" marks an unset value. The computed local prices are
	 * not stored or returned.
	 */
	public static void ActualizarPrecios()
	{
		Log.d("TURN","ACTUALIZANDO PRECIO: "+VoucherCode);
		if(!id_combo.equals("-1"))
		{
			double precio=0;

			if(VoucherCode!=null && VoucherCode.length()>0)
			{
				precio=Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item),String.valueOf(id_combo))*pax;

			}
			else
				precio=Funciones_Booking.ObtenerPrecioCombo(context, String.valueOf(id_modulo), String.valueOf(id_item),String.valueOf(id_combo))*pax;




		}
		else if(id_product.equals("-1") || id_product_type.equals("-1"))
		{

			// Scans the form fields for the one named "turn". The break after it means only the
			// first such field is handled.
			for(int i=0;i<Obtener_Datos_Leads.size();i++){
				if(Obtener_Datos_Leads.get(i).getfieldName()!=null)
				{
					if(Obtener_Datos_Leads.get(i).getfieldName().equals("turn"))
					{
						if(turnos!=null && turnos.size()>0)
						{

							for(int m=0;m<turnos.size();m++)
							{
								if(Obtener_Datos_Leads.get(i).getid_value_boton().length()>0)
								{

									boolean esigualelid=false;
									// Ids are compared as integers when both sides parse, so "07"
									// matches "7". If either side fails to parse, the comparison
									// falls back to exact string equality.
									try
									{
										Integer.parseInt(turnos.get(m).getid());
										if(Integer.parseInt(turnos.get(m).getid())==Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton()))
											esigualelid=true;
									}
									catch(Exception e)
									{
										try
										{
											if(turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton()))
												esigualelid=true;
										}
										catch(Exception eeee)
										{

										}

									}
									if(esigualelid)
									{




										try
										{
											turnos.get(m).getTotalPrice();
										}
										catch(Exception e)
										{

										}
										try
										{
											// If there is no "pax" field, ObtenerPosition may give
											// a negative index. The get() calls then throw, and
											// the catch below skips the whole breakdown.
											int position=ObtenerPosition("pax");
											boolean hay_babies_kids=false;
											// First pass only checks whether a kids or babies
											// subfield exists. The per-type price lines are built
											// only in that case.
											for(int t=0;t<Obtener_Datos_Leads.get(position).getComposedFields().size();t++)
											{
												int position_Value=ObtenerPosition((String)Obtener_Datos_Leads.get(position).getComposedFields().get(t));
												if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids") || Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies"))
												{
													hay_babies_kids=true;
													break;
												}
											}
											if(hay_babies_kids)
											{
												if(position>=0 && Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0)
												{
													for(int t=0;t<Obtener_Datos_Leads.get(position).getComposedFields().size();t++)
													{

														int position_Value=ObtenerPosition((String)Obtener_Datos_Leads.get(position).getComposedFields().get(t));
														if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults"))
														{
															// An empty or non-numeric count makes
															// Integer.valueOf throw. That is caught by the
															// surrounding try, and the remaining lines are
															// skipped.
															if(Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0)
															{
																Log.d("PERSONAS","Obtener_Datos_Leads adults: "+Obtener_Datos_Leads.get(position_Value).getfieldName());
																TextView TextView_Price_Adults=new TextView(context);
																LinearLayout.LayoutParams lp_TextView_Price_Adults=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
																TextView_Price_Adults.setLayoutParams(lp_TextView_Price_Adults);
																// Example: 2 adults at 35.5 with simbolo "€" give
																// "ADULTS: 2 x 35.5€ = 71.0€". The product uses
																// Double, so it keeps one decimal.
																String texto_Adults=Funciones_Utilidades.Obtener_String_Key(context, "ADULTS: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getadultsPrice()+simbolo+" = "+Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getadultsPrice()+simbolo);
																Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Adults, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Adults, 4, 19, 0, 0, 0, 0);

															}
														}
														if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids"))
														{
															if(Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0)
															{
																Log.d("PERSONAS","Obtener_Datos_Leads kids: "+Obtener_Datos_Leads.get(position_Value).getfieldName());

																TextView TextView_Price_Kids=new TextView(context);
																LinearLayout.LayoutParams lp_TextView_Price_Kids=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
																TextView_Price_Kids.setLayoutParams(lp_TextView_Price_Kids);
																String texto_Kids=Funciones_Utilidades.Obtener_String_Key(context, "KIDS: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getKidsPrice()+simbolo+" = "+Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getKidsPrice()+simbolo);
																Log.d("PERSONAS","Obtener_Datos_Leads kids texto_Kids: "+texto_Kids);

																Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Kids, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Kids, 4, 19, 0, 0, 0, 0);

															}
														}
														if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies"))
														{
															if(Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())>0)
															{
																Log.d("PERSONAS","Obtener_Datos_Leads babies: "+Obtener_Datos_Leads.get(position_Value).getfieldName());
																TextView TextView_Price_Babies=new TextView(context);
																LinearLayout.LayoutParams lp_TextView_Price_Babies=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
																TextView_Price_Babies.setLayoutParams(lp_TextView_Price_Babies);
																String texto_Babies=Funciones_Utilidades.Obtener_String_Key(context, "BABIES: "+Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())+" x "+turnos.get(m).getBabiesPrice()+simbolo+" = "+Double.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton())*turnos.get(m).getBabiesPrice()+simbolo);
																Log.d("PERSONAS","Obtener_Datos_Leads texto_Babies: "+texto_Babies);

																Funciones_Utilidades.Pon_Atributos_texto_Full(texto_Babies, context, "SUBTOTAL_PRICES_STD_SECTION_BOOK_FORM_FONT", TextView_Price_Babies, 4, 19, 0, 0, 0, 0);

															}
														}
													}
												}
											}

										}
										catch(Exception e)
										{

										}

										// With a voucher, the undiscounted total is summed per
										// person type. An adultsPrice of -1 skips this and
										// returns.
										if(VoucherCode!=null && VoucherCode.length()>0)
										{
											double precio_sin_descuento=0;
											if(turnos.get(m).getadultsPrice()!=-1)
											{
												turnos.get(m).getTotalPrice();
												int position=ObtenerPosition("pax");
										
												if(position>=0 && Obtener_Datos_Leads.get(position).getComposedFields()!=null && Obtener_Datos_Leads.get(position).getComposedFields().size()>0)
												{
													for(int t=0;t<Obtener_Datos_Leads.get(position).getComposedFields().size();t++)
													{

														int position_Value=ObtenerPosition((String)Obtener_Datos_Leads.get(position).getComposedFields().get(t));

														if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("adults"))
														{
															// Counts are read into float, so the price times
															// count is done in floating point before being added
															// to the double total.
															float adultos=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());

															precio_sin_descuento=precio_sin_descuento+(turnos.get(m).getadultsPrice()*adultos);

														}
														else if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("kids"))
														{
															float kids=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
															precio_sin_descuento=	precio_sin_descuento+(	turnos.get(m).getKidsPrice()*kids);




														}
														else if(Obtener_Datos_Leads.get(position_Value).getfieldName().equals("babies"))
														{
															float babies=Integer.valueOf(Obtener_Datos_Leads.get(position_Value).getid_value_boton());
															precio_sin_descuento=precio_sin_descuento+(turnos.get(m).getBabiesPrice()*babies);



														}


													}

												}


												double precio_=0;


												precio_=precio_sin_descuento;

												// Example: precio_ of 71 gives "71.00" plus simbolo.
												// The separator follows the default locale, which
												// could produce "71,00".
												String precio__=String.format("%.2f", precio_)+simbolo;









												// Every path in this block returns, whether or not
												// the currency symbol is null. A null voucher also
												// lands in the catch and returns.
												try
												{
													if(Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(voucher.getcurrency())).getsymbol()==null)
													{



														return;

													}
													else
														return;



												}
												catch(Exception e)
												{
													return;
												}
											}
											else
												return;
										}
										else
										{
											double precio=0;
											precio=turnos.get(m).getTotalPrice();
											return;
										}

									}
								}
							}
						}
						// Stops after the first "turn" field, even when no turn matched.
						break;
					}

				}
			}
		}

		else
		{
			double precio=0;
			if(VoucherCode!=null && VoucherCode.length()>0)
			{
				precio=Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item),id_product,id_product_type)*pax;

			}
			else
				precio=Funciones_Booking.ObtenerPrecioProducto(context, String.valueOf(id_modulo), String.valueOf(id_item),id_product,id_product_type)*pax;




		}
	}
	/**
	 * Copies voucher data from the turn selected in any field with voucherInfoEnabled. Nothing is
	 * done while flag_voucher_fitro is set.
	 */
	public static void ActualizarInfoTurnos()
	{
		if(!flag_voucher_fitro)
		{


				for(int i=0;i<Obtener_Datos_Leads.size();i++){
					if(Obtener_Datos_Leads.get(i).getvoucherInfoEnabled())
					{
						if(turnos!=null && turnos.size()>0)
						{

							for(int m=0;m<turnos.size();m++)
							{
								// An empty selected value clears VoucherCode for each turn
								// checked.
								if(Obtener_Datos_Leads.get(i).getid_value_boton().length()>0)
								{

									boolean esigualelid=false;
									try
									{
										Integer.parseInt(turnos.get(m).getid());
										if(Integer.parseInt(turnos.get(m).getid())==Integer.valueOf(Obtener_Datos_Leads.get(i).getid_value_boton()))
											esigualelid=true;
									}
									catch(Exception e)
									{
										try
										{
											if(turnos.get(m).getid().equals(Obtener_Datos_Leads.get(i).getid_value_boton()))
												esigualelid=true;
										}
										catch(Exception eeee)
										{

										}

									}
									if(esigualelid)
									{
										if(turnos.get(m).getJson_voucher()!=null)
										{

											Log.d("key","el voucher code turnos es: "+turnos.get(m).getJson_voucher());
											// A matching turn with a voucher sets VoucherCode,
											// voucher and campaign, then loads the discount. The
											// break leaves only the turn loop, so a later enabled
											// field can still clear or overwrite these values.
											VoucherCode=turnos.get(m).getId_Voucher(context);
											Log.d("key","el voucher code turnos es: "+VoucherCode);
											voucher=turnos.get(m).getVoucher(context);
											campaign=turnos.get(m).getCampaign(context);
											LoadKeyDiscount(campaign, Funciones_Booking.DiscountVoucher(voucher,campaign,context));
											break;
										}
										else
										{
											if(!flag_voucher_fitro)
												VoucherCode="";
										}

									}
									else
									{
										// Each non-matching turn clears VoucherCode. A match found
										// earlier in the same field survives only because of the
										// break above.
										if(!flag_voucher_fitro)
											VoucherCode="";

									}
								}
								else
								{
									if(!flag_voucher_fitro)
										VoucherCode="";
								}
							}
						}
					}
				}
			}

		}






	/**
	 * Zero or below means the form is on its first screen.
	 */
	static int bookingOrder=0;
	public static boolean isFirstScreen()
	{
		return bookingOrder<=0;
	}
	static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads=new ArrayList<Campos_Leads_Reservas>();
	static Context context;

	/**
	 * Builds one entry per "composed" field that has subfields. Each entry holds the field's
	 * index, its name and its list of subfield names. A field with a null name is skipped before
	 * gettype is read.
	 */
	public static JSONArray getComposedList()
	{
		JSONArray jsoncomposed=new JSONArray();
		for(int i=0;i<Obtener_Datos_Leads.size();i++){
			Log.d("key","Obtener_Datos_Leads.get(i).getfieldName(): "+Obtener_Datos_Leads.get(i).getfieldName());

					if(Obtener_Datos_Leads.get(i).getfieldName()!=null)
					{

						if(Obtener_Datos_Leads.get(i).gettype().equals("composed"))
						{

							if(Obtener_Datos_Leads.get(i).getComposedFields()!=null && Obtener_Datos_Leads.get(i).getComposedFields().size()>0)
							{
								JSONObject jsonob_composed=new JSONObject();
								try
								{
									jsonob_composed.put(COMPOSED_POSITION, i);
									jsonob_composed.put(COMPOSED_NAME, Obtener_Datos_Leads.get(i).getfieldName());
									// The list is stored as an object, not converted to a
									// JSONArray. This lets getListComposedItem cast it back to
									// ArrayList.
									jsonob_composed.put(COMPOSED_LISTA, (Object)Obtener_Datos_Leads.get(i).getComposedFields());
									jsoncomposed.put(jsonob_composed);
								}
								catch(Exception e)
								{

								}
							}
						}

					}
				}


		return jsoncomposed;
	}


	/**
	 * Returns the subfield list of the first composed field that contains Field. It returns null
	 * if none does, or if Field is itself the name of a composed entry that comes before any
	 * match.
	 */
	public static ArrayList<String> getListComposedItem(String Field,JSONArray jsonarr_composed)
	{
		if(jsonarr_composed.length()>0)
		{
			for(int i=0;i<jsonarr_composed.length();i++)
			{
				try
				{
					JSONObject jsonob=(JSONObject)jsonarr_composed.get(i);
					String name_composed=jsonob.get(COMPOSED_NAME).toString();
					// Reaching a composed field whose name equals Field ends the search with null;
					// later entries are not checked.
					if(name_composed.equals(Field))
						return null;
					else
					{
						try
						{
							boolean ret=false;
							// The cast only works for entries built by getComposedList. Any other
							// type throws, is logged, and the search moves on to the next entry.
							ArrayList<String> list=(ArrayList<String>)jsonob.get(COMPOSED_LISTA);
							for(int j=0;j<list.size();j++)
							{
								String str_lista=list.get(j).toString();
								if(str_lista.equals(Field))
									ret=true;
							}
							if(ret)
								return list;


						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		return null;


	}
}
