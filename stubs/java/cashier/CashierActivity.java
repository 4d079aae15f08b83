package cashier;

import android.app.Activity;
import android.os.Bundle;

import com.dorraria.comm.util.Logger;
import com.dorraria.pay.BJPayConst;

/**
 * Stands in for the external unified cashier that PayManager.startCashier opens through
 * "<PACKAGE_NAME_PAY>.HK_/JY_/WS_CASHIER_ACTION" (a separate billing app, not in this tree): it
 * takes the pay_type and order_number extras and answers PayResultCode.CANCELLED, so the order
 * stays unpaid.
 */
public class CashierActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("CashierActivity", "order_number=" + getIntent().getStringExtra(BJPayConst.ExtraKey.ORDER_NUMBER)
                + ", pay_type=" + getIntent().getStringExtra(BJPayConst.ExtraKey.PAY_TYPE));
        setResult(BJPayConst.PayResultCode.CANCELLED);
        finish();
    }
}
