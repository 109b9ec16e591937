package org.coode.suggestor.impl;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.api.FillerSuggestor;
import org.coode.suggestor.linkgraph.ExistentialFillerAccummulator;
import org.coode.suggestor.util.FilterUtils;
import org.coode.suggestor.util.RestrictionAccumulator;
import org.coode.suggestor.util.UnitMonitor;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObject;
import org.semanticweb.owl.model.OWLObjectAllRestriction;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLPropertyExpression;
import org.semanticweb.owl.model.OWLRestriction;

/**
 * Answers filler questions about a description along an object property using reasoner tests. A
 * filler is current when the description entails a value in it. It is impossible when such a value
 * is unsatisfiable together with the description.
 */
class FillerSuggestorImpl implements FillerSuggestor {
	private DLReasoner r;

	private OWLDataFactory df;

	private UnitMonitor<String> monitor;

	public FillerSuggestorImpl(DLReasoner r, OWLOntologyManager mngr) {
		super();
		this.r = r;
		this.df = mngr.getOWLDataFactory();
	}

	public boolean isCurrentFiller(OWLObject filler, OWLPropertyExpression prop,
			OWLDescription root) throws OWLException {
		handleCall("FS:isCurrentFiller");
		return filler instanceof OWLDescription
				&& r.isSubClassOf(root, getSomeRestriction(prop, (OWLDescription) filler));
	}

	public boolean isImpossibleFiller(OWLObject filler, OWLPropertyExpression prop,
			OWLDescription root) throws OWLException {
		handleCall("FS:isImpossibleFiller");
		if (!(filler instanceof OWLDescription))
			return false;
		Set<OWLDescription> and = new HashSet<OWLDescription>();
		and.add(root);
		and.add(getSomeRestriction(prop, (OWLDescription) filler));
		return !r.isConsistent(df.getOWLObjectIntersectionOf(and));
	}

	public boolean isPossibleFiller(OWLObject filler, OWLPropertyExpression prop,
			OWLDescription root) throws OWLException {
		handleCall("FS:isPossibleFiller");
		return !isImpossibleFiller(filler, prop, root);
	}

	public boolean isSanctionedFiller(OWLObject filler, OWLPropertyExpression prop,
			OWLDescription root) throws OWLException {
		handleCall("FS:isSanctionedFiller");
		return isPossibleFiller(filler, prop, root) && isInRange(filler, getLocalRange(prop, root));
	}

	public boolean isInAssertedRange(OWLObject node, OWLPropertyExpression prop)
			throws OWLException {
		handleCall("FS:isInAssertedRange");
		return isInRange(node, FilterUtils.getIntersection(getAssertedRanges(prop), r, df));
	}

	public Set<OWLObject> getCurrentFillers(OWLDescription root, OWLPropertyExpression prop,
			boolean all) throws OWLException {
		handleCall("FS:getCurrentFillers");

		Set<OWLDescription> fillers = new HashSet<OWLDescription>();
		addNamedFillers(df.getOWLThing(), prop, root, true, fillers, new HashSet<OWLClass>());
		// The fillers stated for root along prop, which may be anonymous.
		fillers.addAll(new ExistentialFillerAccummulator((OWLObjectPropertyExpression) prop, r)
				.accummulateFillers(root));

		if (!all)
			FilterUtils.filterDescriptions(fillers, r);
		return new HashSet<OWLObject>(fillers);
	}

	public Set<OWLObject> getSanctionedFillers(OWLDescription root, OWLPropertyExpression prop,
			boolean all) throws OWLException {
		handleCall("FS:getSanctionedFillers");

		Set<OWLDescription> fillers = new HashSet<OWLDescription>(getSanctionedNamedFillers(root,
				prop));
		if (!all)
			FilterUtils.filterDescriptions(fillers, r);
		return new HashSet<OWLObject>(fillers);
	}

	public Set<OWLClass> getPossibleNamedFillers(OWLDescription root, OWLPropertyExpression prop,
			boolean all, OWLClass start) throws OWLException {
		handleCall("FS:getPossibleNamedFillers");

		Set<OWLClass> fillers = new HashSet<OWLClass>();
		if (all) {
			addNamedFillers(start, prop, root, false, fillers, new HashSet<OWLClass>());
		} else {
			for (OWLClass sub : r.getSubClassesOf(start)) {
				if (isPossibleFiller(sub, prop, root))
					fillers.add(sub);
			}
		}
		return fillers;
	}

	public Set<OWLClass> getImpossibleNamedFillers(OWLDescription root, OWLPropertyExpression prop)
			throws OWLException {
		handleCall("FS:getImpossibleNamedFillers");

		Set<OWLClass> fillers = new HashSet<OWLClass>();
		addImpossibleFillers(df.getOWLThing(), prop, root, fillers, new HashSet<OWLClass>());
		return fillers;
	}

	public Set<OWLClass> getSanctionedNamedFillers(OWLDescription root, OWLPropertyExpression prop)
			throws OWLException {
		handleCall("FS:getSanctionedNamedFillers");

		OWLDescription range = getLocalRange(prop, root);
		Set<OWLClass> fillers = new HashSet<OWLClass>();
		for (OWLClass cls : getPossibleNamedFillers(root, prop, true, df.getOWLThing())) {
			if (isInRange(cls, range))
				fillers.add(cls);
		}
		return fillers;
	}

	public void setMonitor(UnitMonitor monitor) {
		this.monitor = monitor;
	}

	// //////////////////////////////////////////Utility methods

	private OWLDescription getSomeRestriction(OWLPropertyExpression prop, OWLDescription filler) {
		return df.getOWLObjectSomeRestriction((OWLObjectPropertyExpression) prop, filler);
	}

	/*
	 * Adds cls and the classes below it that are current fillers, or possible ones if current is
	 * false. No class below one that fails either test passes it, so the walk stops there.
	 */
	private void addNamedFillers(OWLClass cls, OWLPropertyExpression prop, OWLDescription root,
			boolean current, Set<? super OWLClass> fillers, Set<OWLClass> visited)
			throws OWLException {
		if (visited.add(cls)
				&& (current ? isCurrentFiller(cls, prop, root) : isPossibleFiller(cls, prop, root))) {
			fillers.add(cls);
			for (OWLClass sub : r.getSubClassesOf(cls))
				addNamedFillers(sub, prop, root, current, fillers, visited);
		}
	}

	/*
	 * Once a class is an impossible filler, its descendants are added without testing, since their
	 * members are members of it too. Below a possible filler the walk goes on.
	 */
	private void addImpossibleFillers(OWLClass cls, OWLPropertyExpression prop, OWLDescription root,
			Set<OWLClass> fillers, Set<OWLClass> visited) throws OWLException {
		if (fillers.contains(cls) || !visited.add(cls))
			return;
		if (isImpossibleFiller(cls, prop, root)) {
			fillers.add(cls);
			fillers.addAll(r.getDescendantClasses(cls));
		} else {
			for (OWLClass sub : r.getSubClassesOf(cls))
				addImpossibleFillers(sub, prop, root, fillers, visited);
		}
	}

	private boolean isInRange(OWLObject node, OWLDescription range) throws OWLException {
		return node instanceof OWLDescription && r.isSubClassOf((OWLDescription) node, range);
	}

	/*
	 * The range of prop at root: its asserted ranges, with the fillers of the universal
	 * restrictions along prop that hold for root.
	 */
	private OWLDescription getLocalRange(OWLPropertyExpression prop, OWLDescription root)
			throws OWLException {
		Set<OWLDescription> range = getAssertedRanges(prop);
		for (OWLRestriction restr : new RestrictionAccumulator(prop, r).getRestrictions(root)) {
			if (restr instanceof OWLObjectAllRestriction)
				range.add(((OWLObjectAllRestriction) restr).getFiller());
		}
		return FilterUtils.getIntersection(range, r, df);
	}

	/*
	 * The ranges asserted for a property and its ancestors, as PropertySuggestorImpl reads domains.
	 */
	private Set<OWLDescription> getAssertedRanges(OWLPropertyExpression prop) throws OWLException {
		Set<OWLDescription> ranges = new HashSet<OWLDescription>();
		Set<OWLPropertyExpression> props = r.getAncestorProperties(prop);
		props.add(prop);
		for (OWLOntology ont : r.getOntologies()) {
			for (OWLPropertyExpression p : props)
				ranges.addAll(((OWLObjectPropertyExpression) p).getRanges(ont));
		}
		return ranges;
	}

	/**
	 * Records each public call by name when a monitor is set.
	 */
	private void handleCall(String s) {
		if (monitor != null)
			monitor.add(s);
	}

}
