// Stand-in for the app-compat activity base that MsgActivity extends: no served package holds a
// class of this name. It adds nothing to android.app.Activity, whose members are all MsgActivity calls.
package android.support.v7.a;

public class f extends android.app.Activity {
}
