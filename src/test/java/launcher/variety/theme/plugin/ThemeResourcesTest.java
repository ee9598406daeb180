/*
 * Walks every nested class of R by reflection, taking its simple name as the resource type and
 * each public field as one resource id. For each one it checks that the app's Resources maps the
 * id back to the same type and entry name, and that the value loads.
 */
package launcher.variety.theme.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every resource that R names is in the APK under R's id and loads as its type. */
@RunWith(RobolectricTestRunner.class)
public class ThemeResourcesTest {

    @Test
    public void everyResourceOfRLoadsUnderItsId() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            String typeName = type.getSimpleName();
            for (Field field : type.getFields()) {
                // getInt(null) reads a static field, so every field must be a static int id.
                int id = field.getInt(null);
                String where = typeName + "/" + field.getName();
                assertEquals(where, typeName, res.getResourceTypeName(id));
                assertEquals(where, field.getName(), res.getResourceEntryName(id));
                // Any other type fails the test, so a new resource type needs its own case here.
                // Strings must not be empty, arrays need at least one item and dimensions must be
                // positive. Colors and bools only need to load without throwing.
                switch (typeName) {
                    case "string": assertFalse(where, res.getString(id).isEmpty()); break;
                    case "array": assertTrue(where, res.getStringArray(id).length > 0); break;
                    case "color": res.getColor(id, null); break;
                    case "dimen": assertTrue(where, res.getDimension(id) > 0); break;
                    case "bool": res.getBoolean(id); break;
                    case "drawable": assertNotNull(where, res.getDrawable(id, null)); break;
                    case "attr": break;
                    default: fail("unexpected resource type " + where);
                }
            }
        }
    }
}
