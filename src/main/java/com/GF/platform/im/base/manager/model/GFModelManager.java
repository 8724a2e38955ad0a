/*
 * Holds one shared registry of model objects keyed by string. The instance is made when
 * getDefault() first loads the holder class. Putting a model under an existing key replaces the
 * old one, and getModel returns null for an unknown key.
 */
package com.GF.platform.im.base.manager.model;

import com.GF.platform.im.model.GFBaseModel;

import java.util.HashMap;
import java.util.Map;

public class GFModelManager {

    private Map<String, GFBaseModel> models = new HashMap<>();

    private GFModelManager() {
    }

    /**
     * The JVM builds INSTANCE once, when this holder class is first initialized.
     */
    private static class GFModelManagerHolder {
        private static final GFModelManager INSTANCE = new GFModelManager();
    }

    public static final GFModelManager getDefault() {
        return GFModelManagerHolder.INSTANCE;
    }

    public void putModel(String key, GFBaseModel gfBaseModel) {
        models.put(key, gfBaseModel);
    }

    public void putModel(GFBaseModel gfBaseModel) {
        // The key is the runtime class's simple name, so getModel must be called with that exact
        // name.
        models.put(gfBaseModel.getClass().getSimpleName(), gfBaseModel);
    }

    public GFBaseModel getModel(String key) {
        return models.get(key);
    }

    public void removeModel(String key) {
        models.remove(key);
    }

}
