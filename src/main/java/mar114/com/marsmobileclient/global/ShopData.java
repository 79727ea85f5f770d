/*
 * Static, process-wide holder for a list of shop info entries and one shop name, shared by every
 * class that reads them.
 */
package mar114.com.marsmobileclient.global;

import java.util.ArrayList;

import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetShop;

public class ShopData {
    public static ArrayList<MessageGetShop.Data.ShopInfo> shopInfos = new ArrayList<>();
    public static String shopName;
}
