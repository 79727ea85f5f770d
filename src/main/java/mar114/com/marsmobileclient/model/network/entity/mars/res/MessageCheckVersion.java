/*
 * Holds a reply whose data carries a status, update text, an integer update flag and a url.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageCheckVersion implements Serializable {


    /**
     * data : {"status":"0","context":"版本更新内容","needupdate":0,"url":"www.baidu.com"}
     * text : success
     */

    public Data data;
    public String text;


    public class Data {

        /**
         * Matched against status as text, so only "0" counts; the "00" success code used elsewhere
         * in this package would not match.
         */
        public final static String STATUS_SUCCESS = "0";

        public final static int NEED_UPDATE = 1;

        /**
         * status : 0
         * context : 版本更新内容
         * needupdate : 0
         * url : www.baidu.com
         */

        public String status;
        public String context;
        public int needupdate;
        public String url;
    }
}
