package smart.resortuno.lobby;

import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * A front page tile of the lobby with what it shows worked out (Funciones_Lobby): the tile
 * itself, its title, subtitle and image, the id of the object it opens, the date and hour of a
 * "next" session, and the item when the tile shows a module item (null otherwise).
 */
public class Item_FrontPage_Extend {

	/**
	 * fecha and hora are set only for "next" tiles. modulo_Generico is set only for "next" tiles
	 * and random Modulo_Generico tiles; each is null otherwise.
	 */
	private Item_FrontPage item_FrontPage;
	private String titulo;
	private String subtitulo;
	/**
	 * Can be 0 when primera found no image; a content tile first falls back to the module image.
	 */
	private int id_imagen;
	private int itemid;
	private String fecha;
	private String hora;
	private Modulo_Generico modulo_Generico;

	/**
	 * There are no setters, so what is built here stays as it is.
	 */
	public Item_FrontPage_Extend(Item_FrontPage item_FrontPage, String titulo, String subtitulo, int id_imagen, int itemid, String fecha, String hora, Modulo_Generico modulo_Generico) {
		this.item_FrontPage = item_FrontPage;
		this.titulo = titulo;
		this.subtitulo = subtitulo;
		this.id_imagen = id_imagen;
		this.itemid = itemid;
		this.fecha = fecha;
		this.hora = hora;
		this.modulo_Generico = modulo_Generico;
	}

	public Item_FrontPage getItem_FrontPage() {
		return item_FrontPage;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getSubtitulo() {
		return subtitulo;
	}

	public int getId_imagen() {
		return id_imagen;
	}

	public int getItemid() {
		return itemid;
	}

	public String getFecha() {
		return fecha;
	}

	public String getHora() {
		return hora;
	}

	public Modulo_Generico getModulo_Generico() {
		return modulo_Generico;
	}
}
