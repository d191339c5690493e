/*
 * Inflates generated data-binding classes from layouts of the app and of its library module, then
 * checks the bound fields. The cases are an include that gets its own child binding, views bound
 * by id, and a ViewStub proxy that inflates only when asked.
 */
package com.calremex.xqrj.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.calremex.xqrj.R;
import com.tc.library.databinding.ActivityQaBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Generated bindings, bound from their layouts through the root mapper. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * The inflater comes from a set-up activity, so layouts are inflated with that activity's
     * context and theme.
     */
    private final LayoutInflater inflater =
            LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());

    @Test
    public void includeBindsItsOwnBindingAndIdViewsFillTheirSlots() {
        ActivityQaBinding qa = DataBindingUtil.inflate(inflater, com.tc.library.R.layout.activity_qa, null, false);
        assertNotNull(qa.recycle);
        assertNotNull("the include is bound through the library's mapper", qa.mergeNavigationBarModule);
        // The included layout's root sits directly inside the outer root, so the include was
        // merged into this layout rather than wrapped.
        assertSame(qa.getRoot(), qa.mergeNavigationBarModule.getRoot().getParent());
        // Binding a root that is already bound returns the same binding object instead of a new
        // one.
        assertSame(qa, DataBindingUtil.bind(qa.getRoot()));
    }

    @Test
    public void viewStubInflatesOnDemand() {
        ActivityMainBinding main = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
        // Before inflate the proxy has no root; once inflated, views of the stub's layout are
        // reachable through it.
        assertFalse(main.layoutWarningStub.isInflated());
        main.layoutWarningStub.getViewStub().inflate();
        assertTrue(main.layoutWarningStub.isInflated());
        assertNotNull(main.layoutWarningStub.getRoot().findViewById(R.id.warning_offline_count));
    }
}
