/*
 * Plain public fields with no checks, filled one by one; any of them may stay null.
 */
package org.zaltador.gamefriendsdk.app.model;

/**
 * One entry of the FAQ file: {id, question, answer}.
 */
public class FAQData {
	public String id;
	public String question;
	public String answer;
}
