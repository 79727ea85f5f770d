/*
 * Holds a shop-list reply; each ShopInfo pairs a name with a shopId, and equality and hashing use
 * shopId alone, so lists and hash sets treat entries with the same id as one shop.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageGetShop implements Serializable {


    /**
     * data : {"shoplist":[{"name":"","shopId":"000189"}]}
     * text : success
     */

    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageRepeatGetShop{" +
                "data=" + data +
                ", text='" + text + '\'' +
                '}';
    }

    public class Data implements Serializable {
        /**
         * shoplist : [{"name":"","shopId":"000189"}]
         */

        public ArrayList<ShopInfo> shoplist;

        @Override
        public String toString() {
            return "Data{" +
                    "shoplist=" + shoplist +
                    '}';
        }

        public class ShopInfo implements Serializable{
            /**
             * name :
             * shopId : 000189
             */

            public String name;
            public String shopId;

            /**
             * instanceof is false for null and for other types, so those return false; e.g. {name
             * A, shopId 000189} equals {name B, shopId 000189} because names are ignored.
             */
            @Override
            public boolean equals(Object o) {
                if (o instanceof ShopInfo)  {
                    ShopInfo shopInfo = (ShopInfo) o;
                    return shopId.equals(shopInfo.shopId);
                } else {
                    return false;
                }
            }

            /**
             * Must stay on shopId alone to keep the equals/hashCode contract; adding name to one
             * but not the other would break HashSet and HashMap lookups.
             */
            @Override
            public int hashCode() {
                return shopId.hashCode();
            }

            @Override
            public String toString() {
                return "ShopInfo{" +
                        "name='" + name + '\'' +
                        ", shopId='" + shopId + '\'' +
                        '}';
            }
        }
    }
}
