/*
 * Keeps the four numbers of a go-to-section link (item type, item id, service id and module),
 * which are set once in the constructor and afterwards only read.
 */
package smart.resortuno.url_direct;

/**
 * The "gotosection" deep-link parameters that Gestion_Parametros stores per establishment.
 */
public class Class_Param_GoTo_Section {

	private int itemType;
	private int itemId;
	private int serviceId;
	private int module;

	public Class_Param_GoTo_Section(String locator, String email, String establishment, int itemType, int itemId, int serviceId, int module) {
		this.itemType = itemType;
		this.itemId = itemId;
		this.serviceId = serviceId;
		this.module = module;
	}

	public int getItemType() {
		return itemType;
	}

	public int getItemId() {
		return itemId;
	}

	public int getServiceId() {
		return serviceId;
	}

	public int getModule() {
		return module;
	}
}
