/*
 * Mutable record for one product line: ids, quantity, unit price, name, description and
 * preparation time, all filled by the constructor and changed through plain setters. The total is
 * not kept as stored: getPrice_Total recomputes it from unit price and quantity on every read. A
 * second count, QuantityAux, sits apart from Quantity, and the quantity picker writes its count
 * into one or the other depending on a flag.
 */
package smart.resortuno.lib;

public class Class_Room_Services {
	
	private int Id,Preparation_Time;
	private int Type_Product;
	private int Combo_Id;
	private int Product_Id;
	private int Product_Type_Id;
	private int Quantity;
	
	/**
	 * Separate count that the constructor leaves at 0; the picker writes here instead of Quantity
	 * when its flag is true.
	 */
	private int QuantityAux;
	
	private double Price_Unit;
	private double Price_Total;
	private String Name_Product;
	private String Desc_Product;
	
	/**
	 * Argument order differs from field order: the preparation time comes last, after the name and
	 * description.
	 */
	public Class_Room_Services(int id, int type_product,
			int combo_id, int product_id, int product_type_id, int quantity, double price_unit,
			double price_total, String name_producto, String descripcion_producto, int preparation_producto){
		Id=id;
		Type_Product=type_product;
		Combo_Id=combo_id;
		Product_Id=product_id;
		Product_Type_Id=product_type_id;
		Quantity=quantity;
		Price_Unit=price_unit;
		Price_Total=price_total;
		
		Name_Product=name_producto;
		
		Preparation_Time=preparation_producto;
		
		
		Desc_Product=descripcion_producto;
		
		
	}
	
	
	public int getPreparation_Time() {
		return Preparation_Time;
	}


	public void setPreparation_Time(int preparation_producto) {
		Preparation_Time = preparation_producto;
	}


	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public int getType_Product() {
		return Type_Product;
	}
	public void setType_Product(int type_product) {
		Type_Product = type_product;
	}
	public int getCombo_Id() {
		return Combo_Id;
	}
	public void setCombo_Id(int combo_id) {
		Combo_Id = combo_id;
	}
	public int getProduct_Id() {
		return Product_Id;
	}
	public void setProduct_Id(int product_id) {
		Product_Id = product_id;
	}
	public int getProduct_Type_Id() {
		return Product_Type_Id;
	}
	public void setProduct_Type_Id(int product_type_id) {
		Product_Type_Id = product_type_id;
	}
	public int getQuantity() {
		return Quantity;
	}
	public void setQuantity(int quantity) {
		Quantity = quantity;
	}
	public double getPrice_Unit() {
		return Price_Unit;
	}
	public void setPrice_Unit(double price_unit) {
		Price_Unit = price_unit;
	}
	public double getPrice_Total() {
		
		// Overwrites the stored total on each read, so a value from setPrice_Total lasts only
		// until the next call; e.g. 2.5 × 3 gives 7.5.
		Price_Total = Price_Unit*Quantity;
		return Price_Total;
	}
	public void setPrice_Total(double price_total) {
		Price_Total = price_total;
	}
	public String getName_Product() {
		return Name_Product;
	}
	public void setName_Product(String name_product) {
		Name_Product = name_product;
	}
	public String getDesc_Product() {
		return Desc_Product;
	}
	public void setDesc_Product(String desc_prod) {
		Desc_Product = desc_prod;
	}


	public int getQuantityAux() {
		return QuantityAux;
	}


	public void setQuantityAux(int quantityaux) {
		QuantityAux = quantityaux;
	}
}
