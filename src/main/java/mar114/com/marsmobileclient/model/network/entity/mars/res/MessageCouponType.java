package mar114.com.marsmobileclient.model.network.entity.mars.res;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries a reply whose data is a list of integer counts plus a merchant name, with toString
 * methods that nest for logging.
 */
public class MessageCouponType implements Serializable {
    public Data data;
    public String text;

    @Override
    public String toString() {
        return "MessageCouponType{" +
                "text='" + text + '\'' +
                ", data=" + data +
                '}';
    }

    public class Data implements Serializable {
        /**
         * Boxed Integers, so unboxing an element that is null throws NullPointerException.
         */
        public ArrayList<Integer> counts;
        public String merchant_name;

        @Override
        public String toString() {
            return "Data{" +
                    "counts=" + counts +
                    ", merchant_name='" + merchant_name + '\'' +
                    '}';
        }
    }
}
