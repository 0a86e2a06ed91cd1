// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// Where the consent status lives: 0 unknown, 2 required, 3 obtained.
package d.c.b.b.e.d;

import android.content.Context;
import android.content.SharedPreferences;

public class z {
    public final SharedPreferences a;

    z(Context context) {
        a = context.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE);
    }

    void put(int status) {
        a.edit().putInt("consent_status", status).commit();
    }
}
