/*
 * Lets a test choose the React packages the navigation host registers, through a static list that
 * is read when the React context is created.
 */
package com.reactnativenavigation;

import com.facebook.react.ReactPackage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A host application like App, whose package list a test sets before the React context is made. */
public class PackagesApplication extends NavigationApplication {
    /**
     * The same list object is returned to the host, so a later use call changes what any later
     * read sees.
     */
    private static final List<ReactPackage> PACKAGES = new ArrayList<>();

    /** The packages of the next React context (statics outlive a test in Robolectric's sandbox). */
    public static void use(ReactPackage... packages) {
        // Clearing first keeps an earlier test's packages out of the next context.
        PACKAGES.clear();
        PACKAGES.addAll(Arrays.asList(packages));
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public List<ReactPackage> createAdditionalReactPackages() {
        return PACKAGES;
    }
}
