package smart.resortuno.selector.branded;

/**
 * One establishment card of the branded selector (Adapter_CardView_Catalog): its name, its city
 * and the id of its image.
 */
public class DataListSelector {

	private String name;
	private String city;
	private String image;

	public DataListSelector(String name, String city, String image) {
		this.name = name;
		this.city = city;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getCity() {
		return city;
	}

	public String getImage() {
		return image;
	}
}
