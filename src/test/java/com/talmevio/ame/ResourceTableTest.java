/*
 * Walks each nested class of R by reflection and reads every static int id. For each id that the
 * running resource table knows, it checks that the table returns the field's own name as the entry
 * name and the class's name as the type.
 */
package com.talmevio.ame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.res.Resources;

/** R and the resource table that aapt builds (pinned by public.xml) must name each id alike. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

	@Test
	public void everyBackedREntryResolvesToItsOwnNameAndType() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int resolved = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// R.styleable holds int arrays and attribute indexes rather than resource ids, so it
			// is skipped.
			if (type == R.styleable.class) {
				continue;
			}
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				String name;
				try {
					name = resources.getResourceEntryName(id);
				} catch (Resources.NotFoundException notBacked) {
					continue;
				}
				assertEquals(type.getSimpleName() + "." + field.getName(), field.getName(), name);
				assertEquals(field.getName(), type.getSimpleName(), resources.getResourceTypeName(id));
				resolved++;
			}
		}
		// Requires that at least two ids resolved, so an empty or unloaded table can't let the
		// test pass without checking anything.
		assertTrue(resolved > 1);
	}
}
