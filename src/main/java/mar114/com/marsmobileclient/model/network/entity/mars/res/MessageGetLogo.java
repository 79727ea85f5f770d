/*
 * Wraps a reply carrying one logo string inside data, with toString methods that nest for logging.
 */
package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;

public class MessageGetLogo implements Serializable {


    /**
     * data : {"logo":"string"}
     */

    public Data data;

    /**
     * A null data prints as null rather than failing.
     */
    @Override
    public String toString() {
        return "MessageGetLogo{" +
                "data=" + data +
                '}';
    }

    public class Data {
        /**
         * logo : string
         */

        public String logo;

        @Override
        public String toString() {
            return "Data{" +
                    "logo='" + logo + '\'' +
                    '}';
        }
    }
}
