/*
 * Keeps one page shown and the covered ones in a stack, oldest at the bottom. New pages go through
 * open (attach, onCreateView, resume) and returning ones through show (attach, resume), so
 * onCreateView runs once per page. Pages leaving for good get onPause and onDetach; covered pages
 * get onPause and onCovered and stay stacked with their views.
 */
package org.zaltador.gamefriendsdk.app.screen.page;

import android.view.ViewGroup;

import java.util.Stack;

/**
 * Shows one page at a time in a container; the stack holds the pages under the current one.
 */
public class PageManager {

	private final ViewGroup container;
	private final Stack<BasePage> stack = new Stack<BasePage>();
	private BasePage currentPage;

	public PageManager(ViewGroup container) {
		this.container = container;
	}

	/** Shows the page above the current one. */
	public void addPage(BasePage page) {
		if (currentPage != null) {
			currentPage.onPause();
			// Covered pages leave the event bus, so replies meant for the new page do not reach
			// them as well.
			currentPage.onCovered();
			stack.push(currentPage);
		}
		open(page);
	}

	/** Shows the page in place of the current one. */
	public void replacePage(BasePage page) {
		detachCurrent();
		open(page);
	}

	/** Shows the page in place of the current one and every page under it. */
	public void clearTopPage(BasePage page) {
		clear();
		open(page);
	}

	/** Shows the page under the current one; false if there is none. */
	public boolean previousPage() {
		if (stack.isEmpty()) {
			return false;
		}
		detachCurrent();
		show(stack.pop());
		return true;
	}

	/**
	 * Goes back to the bottom page. With stack [A, B] under C, C and B are detached and A is
	 * shown; an empty stack does nothing.
	 */
	public void backToTopPage() {
		if (!stack.isEmpty()) {
			detachCurrent();
			while (stack.size() > 1) {
				stack.pop().onDetach();
			}
			show(stack.pop());
		}
	}

	/** Removes every page. */
	public void clear() {
		detachCurrent();
		while (!stack.isEmpty()) {
			stack.pop().onDetach();
		}
		container.removeAllViews();
	}

	public void clean() {
		clear();
	}

	public BasePage getCurrentPage() {
		return currentPage;
	}

	public Stack<BasePage> getStack() {
		return stack;
	}

	/** Back pressed on the host: true when the current page leaves it to the host (to close). */
	public boolean onBackPressed() {
		// A page that refuses back stays shown and keeps the host open.
		if (currentPage != null && !currentPage.canBack()) {
			return false;
		}
		return !previousPage();
	}


	private void detachCurrent() {
		if (currentPage != null) {
			currentPage.onPause();
			currentPage.onDetach();
			currentPage = null;
		}
	}

	private void open(BasePage page) {
		currentPage = page;
		container.removeAllViews();
		container.addView(page.pageView);
		page.onAttach();
		page.onCreateView(page.pageView);
		page.onResume();
	}

	private void show(BasePage page) {
		currentPage = page;
		container.removeAllViews();
		container.addView(page.pageView);
		page.onAttach();
		page.onResume();
	}
}
