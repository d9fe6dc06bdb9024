/*
 * Declares a one-method predicate telling whether a text string is accepted.
 */
package com.jallalor.cly.utils.filter;

public interface TextFilter {

	  public boolean accept(String text);

}
