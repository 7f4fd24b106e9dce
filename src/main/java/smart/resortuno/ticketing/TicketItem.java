/*
 * Holds the seven values of one ticket exactly as given to the constructor. Each field is set only
 * there and read back only through the getters, so an item never changes after it is built.
 */
package smart.resortuno.ticketing;

/** One park ticket of a locator: what a page of the tickets carousel shows. */
public class TicketItem {

	private String ticketId;
	private String ticketType;
	private String price;
	private String qrCode;
	/**
	 * validFrom and validTo are kept as the text passed in; nothing in this class parses or
	 * compares them.
	 */
	private String validFrom;
	private String validTo;
	private String legalConditionTicket;

	public TicketItem(String ticketId, String ticketType, String price, String qrCode, String validFrom, String validTo,
			String legalConditionTicket) {
		this.ticketId = ticketId;
		this.ticketType = ticketType;
		this.price = price;
		this.qrCode = qrCode;
		this.validFrom = validFrom;
		this.validTo = validTo;
		this.legalConditionTicket = legalConditionTicket;
	}

	public String getTicketId() {
		return ticketId;
	}

	public String getTicketType() {
		return ticketType;
	}

	public String getPrice() {
		return price;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	public String getLegalConditionTicket() {
		return legalConditionTicket;
	}
}
