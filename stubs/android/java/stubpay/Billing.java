// Stand-in for the payment channels (WeChat Pay / Alipay SDKs): no money moves. It answers unpaid;
// only test code (same package, under src/test) may switch it to paid.
package stubpay;

public final class Billing {
    static boolean paid;

    private Billing() {
    }

    /** Pays the order through the channel; true when the channel reports it paid. */
    public static boolean pay(String orderSn, String channel) {
        return paid && orderSn != null && channel != null;
    }
}
