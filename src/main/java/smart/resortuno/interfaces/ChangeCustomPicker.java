/*
 * Callbacks a quantity picker fires after each tap: the changed item, a plain change, or a row
 * refresh.
 */
package smart.resortuno.interfaces;

import smart.resortuno.lib.Class_Room_Services;

public interface ChangeCustomPicker {

	void onChangeCustomPicker();
	void onChangeCustomPickerDetail(Class_Room_Services claseroomservice);
	void onChangeCustomPickerRefresh(int id_textview, int id_pos_fila);
}
