package com.torvatec.psdz.tasks.extensions.configuration;

import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.tasks.base.Task;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Represents conditions to be fulfilled for a {@link TaskExtension} to be executed or not.
 */
@XmlType
@XmlSeeAlso({Condition.AllOf.class, Condition.OneOf.class, Condition.NoneOf.class, Condition.Exists.class,
		Condition.PSdZVersionCondition.class})
abstract class Condition {

	/* =============================================================================
	 * STATIC FIELDS
	 * ============================================================================= */

	/**
	 * Default instance of {@link Condition} that is {@link #isActiveFor(Collection, EcuAliasTable)} at any time.
	 */
	public static final Condition TRUE = new Condition() {
		// Has no child conditions, so getRelevantStatus always returns an empty collection for it.
		@Override
		protected boolean isActiveFor(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
			return true;
		}
	};

	/* =============================================================================
	 * member FIELDS
	 * ============================================================================= */

	/** A list of {@link Condition}s. */
	@XmlElementRef
	private final List<Condition> mConditions = new ArrayList<>();

	/* =============================================================================
	 * member methods
	 * ============================================================================= */

	/**
	 * Returns all relevant {@link ExecutionStatus}es.
	 * 
	 * @param pTasks The {@link Collection} of {@link Task}s to extract from.
	 * @param pEcuAliasTable The {@link EcuAliasTable} to use.
	 * @return A not <code>null</code> {@link Collection} of all {@link ExecutionStatus}es.
	 */
	public Collection<ExecutionStatus> getRelevantStatus(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
		// Union of the children's statuses in first-seen order, without duplicates. It is empty
		// when there are no children or none report a status.
		Collection<ExecutionStatus> result = new ArrayList<>();

		for (Condition condition : mConditions) {
			Collection<ExecutionStatus> status = condition.getRelevantStatus(pTasks, pEcuAliasTable);

			if (!status.isEmpty()) {
				onlyAddNewStatus(result, status);
			}
		}

		return result;
	}

	/**
	 * Adds all {@link ExecutionStatus}s contained within <code>pNewStatus</code> which are not already
	 * in <code>pTarget</code>.
	 * 
	 * @param pTarget The {@link Collection} of {@link ExecutionStatus}e to add the new elements.
	 * @param pNewStatus The {@link Collection} of {@link ExecutionStatus}e to add.
	 * @return <code>pTarget</code>.
	 */
	private static Collection<ExecutionStatus> onlyAddNewStatus(Collection<ExecutionStatus> pTarget, Collection<ExecutionStatus> pNewStatus) {
		for (ExecutionStatus e : pNewStatus) {
			// Uses equals with a linear scan. This keeps the order and avoids duplicates across
			// children.
			if (!pTarget.contains(e)) {
				pTarget.add(e);
			}
		}

		return pTarget;
	}

	/**
	 * Returns all {@link Condition}s.
	 * 
	 * @return A not <code>null</code>, unmodifiable {@link List} of all {@link Condition}s.
	 */
	public List<Condition> getConditions() {
		// Read-only view backed by the live list, so later add() calls show through it.
		return Collections.unmodifiableList(mConditions);
	}

	/**
	 * Adds a new {@link Condition} to the condition.
	 * 
	 * @param pCondition The new {@link Condition} to add.
	 */
	void add(Condition pCondition) {
		mConditions.add(pCondition);
	}

	/**
	 * Inherits an ECU id from the parent conditions.
	 * 
	 * @param pEcu The ECU id to be inherited.
	 */
	protected void inheritEcu(String pEcu) {
		// Pushes the ECU down the tree. Exists overrides this to hand it to its filter, so the ECU
		// reaches every leaf filter.
		for (Condition condition : mConditions) {
			condition.inheritEcu(pEcu);
		}
	}

	/* =============================================================================
	 * abstract members
	 * ============================================================================= */

	/**
	 * Returns if the {@link Condition} is fulfilled for the given {@link Task}s.
	 * 
	 * @param pTasks The {@link Collection} of {@link Task}s to extract from.
	 * @param pEcuAliasTable The {@link EcuAliasTable} to use.
	 * @return <code>true</code> if {@link Condition} is active, <code>false</code> otherwise.
	 */
	protected abstract boolean isActiveFor(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable);

	/* =============================================================================
	 * STATIC INNER CLASSES
	 * ============================================================================= */

	@XmlType
	@XmlRootElement(name = "AllOf")
	protected static class AllOf extends Condition {
		@Override
		protected boolean isActiveFor(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
			// Stops at the first inactive child. An empty AllOf is active.
			for (Condition condition : getConditions()) {
				if (!condition.isActiveFor(pTasks, pEcuAliasTable)) {
					return false;
				}
			}

			return true;
		}
	}

	@XmlType
	@XmlRootElement(name = "OneOf")
	protected static class OneOf extends Condition {
		@Override
		protected boolean isActiveFor(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
			// Stops at the first active child. An empty OneOf is never active.
			for (Condition condition : getConditions()) {
				if (condition.isActiveFor(pTasks, pEcuAliasTable)) {
					return true;
				}
			}

			return false;
		}
	}

	@XmlType
	@XmlRootElement(name = "NoneOf")
	protected static class NoneOf extends Condition {
		@Override
		protected boolean isActiveFor(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
			// Stops at the first active child. An empty NoneOf is always active.
			for (Condition condition : getConditions()) {
				if (condition.isActiveFor(pTasks, pEcuAliasTable)) {
					return false;
				}
			}

			return true;
		}
	}

	@XmlType
	@XmlRootElement(name = "Exists")
	protected static class Exists extends Condition {
		// On default use ALL filter to filter the TaskReferences.
		@XmlElementRef
		private TaskFilter mTaskFilter = TaskFilter.FILTER_ALL;

		TaskFilter getTaskReference() {
			return mTaskFilter;
		}

		void setTaskReference(TaskFilter pTaskFilter) {
			mTaskFilter = pTaskFilter;
		}

		@Override
		protected void inheritEcu(String pEcu) {
			mTaskFilter.inheritEcu(pEcu);
		}

		@Override
		protected boolean isActiveFor(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
			// Active when the filter keeps at least one task. With the default FILTER_ALL, this
			// means any task the filter accepts.
			return !mTaskFilter.filter(pTasks, pEcuAliasTable).isEmpty();
		}

		@Override
		public Collection<ExecutionStatus> getRelevantStatus(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
			// Overrides the base method, so any child conditions of an Exists are ignored here. It
			// reports the filter's do-not-run statuses only when the filter matched.
			if (!mTaskFilter.filter(pTasks, pEcuAliasTable).isEmpty()) {
				return mTaskFilter.getDoNotRunTaskextensionIfStatus();
			}

			return new ArrayList<>();
		}
	}

	@XmlType
	@XmlRootElement(name = "PSdZVersion")
	protected static class PSdZVersionCondition extends Condition {
		@XmlAttribute(name = "atLeast")
		private String mAtLeast;

		@XmlAttribute(name = "atMost")
		private String mAtMost;

		String getAtLeast() {
			return mAtLeast;
		}

		void setAtLeast(String pAtLeast) {
			mAtLeast = pAtLeast;
		}

		String getAtMost() {
			return mAtMost;
		}

		void setAtMost(String pAtMost) {
			mAtMost = pAtMost;
		}

		@Override
		protected boolean isActiveFor(Collection<Task> pTasks, EcuAliasTable pEcuAliasTable) {
			// Both bounds are inclusive. A missing attribute leaves that side open, so with
			// neither set the condition is always active.
			return atLeastFulfilled() && atMostFulfilled();
		}

		private boolean atLeastFulfilled() {
			if (mAtLeast == null) {
				return true;
			}

			// Only major and minor are compared. Example: with atLeast "4.2.9" and a running
			// 4.2.0, both sides become 4.2 and the condition holds.
			return Version.valueOf(mAtLeast).withoutPatch().compareTo(getPsdzVersion().withoutPatch()) <= 0;
		}

		private boolean atMostFulfilled() {
			if (mAtMost == null) {
				return true;
			}

			return Version.valueOf(mAtMost).withoutPatch().compareTo(getPsdzVersion().withoutPatch()) >= 0;
		}

		Version getPsdzVersion() {
			// Integer.parseInt throws NumberFormatException if any of these version constants is
			// not a plain integer.
			return new Version(Integer.parseInt(com.torvatec.psdz.api.Version.MAJOR),
					Integer.parseInt(com.torvatec.psdz.api.Version.MINOR),
					Integer.parseInt(com.torvatec.psdz.api.Version.PATCH));
		}
	}
}
