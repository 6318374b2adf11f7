package stubpay;

/** Test-only switch of the billing stand-in. */
public final class BillingSwitch {
    private BillingSwitch() {
    }

    public static void setPaid(boolean paid) {
        Billing.paid = paid;
    }
}
