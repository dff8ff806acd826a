/*
 * Each overridden insertion path calls checkElement before delegating to ArrayList, so an
 * exception from the check stops the change. The bulk adds check every element before storing any,
 * so one rejected element leaves the list as it was rather than half filled.
 */
package com.torvatec.psdz.common.base;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list that checks every element before it is stored. Subclasses throw from checkElement to
 * reject an element.
 */
public abstract class BaseList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	/**
	 * A normal return lets the element be stored, so a subclass must throw to refuse; it also sees
	 * null elements.
	 */
	protected abstract void checkElement(T pElement);

	@Override
	public boolean add(T pElement) {
		checkElement(pElement);
		return super.add(pElement);
	}

	@Override
	public void add(int pIndex, T pElement) {
		checkElement(pElement);
		super.add(pIndex, pElement);
	}

	@Override
	public T set(int pIndex, T pElement) {
		checkElement(pElement);
		return super.set(pIndex, pElement);
	}

	@Override
	public boolean addAll(Collection<? extends T> pElements) {
		for (T element : pElements) {
			checkElement(element);
		}
		return super.addAll(pElements);
	}

	@Override
	public boolean addAll(int pIndex, Collection<? extends T> pElements) {
		for (T element : pElements) {
			checkElement(element);
		}
		return super.addAll(pIndex, pElements);
	}
}
