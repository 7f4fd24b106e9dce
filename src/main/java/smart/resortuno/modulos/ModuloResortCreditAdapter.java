package smart.resortuno.modulos;

import java.util.ArrayList;

import smart.resortuno.moduloUserSync.Voucher;

/**
 * One page of the resort-credit pager: the voucher kind, the title shown on its tab and the
 * vouchers listed on it.
 */
public class ModuloResortCreditAdapter {
    /**
     * The voucher kind this page lists.
     */
    private int Tipo_ResortCredit;
    private String Name_Tipo_ResortCredit;
    private ArrayList<Voucher> Item;

    public ModuloResortCreditAdapter(int Tipo_ResortCredit, String Name_Tipo_ResortCredit, ArrayList<Voucher> Item) {
        this.Tipo_ResortCredit = Tipo_ResortCredit;
        this.Name_Tipo_ResortCredit = Name_Tipo_ResortCredit;
        // The list is kept, not copied, so changes the caller makes to it show up on the page.
        this.Item = Item;
    }

    public int getTipo_ResortCredit() {
        return Tipo_ResortCredit;
    }

    public String getName_Tipo_ResortCredit() {
        return Name_Tipo_ResortCredit;
    }

    public ArrayList<Voucher> getItem() {
        return Item;
    }
}
