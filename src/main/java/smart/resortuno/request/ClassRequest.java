/*
 * Plain value object for one request cell: the icon key and display name that AdapterRequest
 * draws, plus the product the cell stands for. Icon and name default to empty strings; nothing
 * here validates what the constructor or setters receive.
 */
package smart.resortuno.request;

import smart.resortuno.modulos.Products_Item;

public class ClassRequest {
    private String Key_Icon="";
    private String Name="";
    /**
     * Null unless a product is supplied; the adapter never reads it.
     */
    private Products_Item Products_Item_=null;

    public ClassRequest(String key_Icon, String name,Products_Item Products_Item_) {
        this.Key_Icon = key_Icon;
        this.Name = name;
        this.Products_Item_ = Products_Item_;
    }

    public Products_Item getProducts_Item_() {
        return Products_Item_;
    }

    public void setProducts_Item_(Products_Item products_Item_) {
        Products_Item_ = products_Item_;
    }

    public String getKey_Icon() {
        return Key_Icon;
    }

    public void setKey_Icon(String key_Icon) {
        this.Key_Icon = key_Icon;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }
}
