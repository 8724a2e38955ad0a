/*
 * Keeps a stack of pages. Adding a page pushes the current one and shows the new one; going back
 * pops the previous page and shows it again. Each switch replaces the container's only child.
 */
package com.jalvivel.foundation.ui.page;

import android.view.ViewGroup;

import java.util.Stack;

/**
 * Shows one page at a time in a container; the stack holds the pages under the current one.
 */
public class PageManager {
    private final ViewGroup container;
    private final Stack<BasePage> stack = new Stack<>();
    private BasePage currentPage;

    public PageManager(ViewGroup container) {
        this.container = container;
    }

    public void addPage(BasePage page) {
        if (currentPage != null) {
            stack.push(currentPage);
        }
        show(page);
        // onCreateView runs only here, so a page that returns from the stack keeps its built view
        // and only gets onResume.
        page.onCreateView(page.pageView);
        page.onResume();
    }

    public void previousPage() {
        if (!stack.isEmpty()) {
            show(stack.pop());
            currentPage.onResume();
        }
    }

    private void show(BasePage page) {
        currentPage = page;
        container.removeAllViews();
        container.addView(page.pageView);
    }

    public Stack<BasePage> getStack() {
        return stack;
    }
}
