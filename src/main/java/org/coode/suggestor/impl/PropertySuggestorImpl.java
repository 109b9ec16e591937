/*
 * Answers, through a DLReasoner, which properties a class description has, may have, cannot have,
 * or is sanctioned to use, by testing each property against the restriction built by
 * getTopLevelMustHaveRestriction. The set-returning queries scan every object and data property
 * referenced by the reasoner's ontologies and apply the single-property tests to each one,
 * optionally pruning ancestors so only the most specific properties remain. Sanctioning combines
 * asserted domains, restrictions gathered by RestrictionAccumulator and a scan of the
 * description's subclasses. Each public method first reports its name to the optional UnitMonitor,
 * so nested calls are reported as well.
 */
package org.coode.suggestor.impl;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.api.PropertySuggestor;
import org.coode.suggestor.util.FilterUtils;
import org.coode.suggestor.util.RestrictionAccumulator;
import org.coode.suggestor.util.UnitMonitor;
import org.semanticweb.owl.model.OWLCardinalityRestriction;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataAllRestriction;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDataMaxCardinalityRestriction;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDataPropertyExpression;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectAllRestriction;
import org.semanticweb.owl.model.OWLObjectMaxCardinalityRestriction;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLPropertyExpression;

class PropertySuggestorImpl implements PropertySuggestor {
	/**
	 * The shared reasoner answers every subsumption, consistency and hierarchy query, and its
	 * ontologies decide which properties get scanned.
	 */
	private DLReasoner r;

	private OWLDataFactory df;

	/**
	 * Stays null until setMonitor is called, and while it is null handleCall reports nothing.
	 */
	private UnitMonitor<String> monitor;

	public PropertySuggestorImpl(DLReasoner r, OWLOntologyManager mngr) {
		super();
		this.r = r;
		this.df = mngr.getOWLDataFactory();
	}

	/**
	 * With mostSpecific false, prop is current when descr is subsumed by its must-have
	 * restriction; with true, none of its sub properties may be current as well. For example, if
	 * descr implies some hasDirectPart Thing and hasDirectPart is under hasPart, then hasPart is
	 * not reported.
	 */
	public boolean isCurrentProperty(OWLPropertyExpression prop, OWLDescription descr,
			boolean mostSpecific) throws OWLException {
		handleCall("PS:isCurrentProperty");

		// first quick bail out
		if (!r.isSubClassOf(descr, getTopLevelMustHaveRestriction(prop)))
			return false;

		if (mostSpecific) {
			// check the sub properties. If we have a sub property of prop
			// that is a
			// current property then this is not a current property itself.
			for (OWLPropertyExpression subProp : r.getSubProperties(prop)) {
				if (r.isSubClassOf(descr, getTopLevelMustHaveRestriction(subProp)))
					return false;
			}
		}
		return true;
	}

	/**
	 * Impossible means descr conjoined with the must-have restriction of prop is unsatisfiable, so
	 * no instance of descr can have a value for prop.
	 */
	public boolean isImpossibleProperty(OWLPropertyExpression prop,
			OWLDescription descr) throws OWLException {
		handleCall("PS:isImpossibleProperty");
		Set<OWLDescription> and = new HashSet<OWLDescription>();
		and.add(getTopLevelMustHaveRestriction(prop));
		and.add(descr);
		return !r.isConsistent(df.getOWLObjectIntersectionOf(and));
	}

	public boolean isPossibleProperty(OWLPropertyExpression prop, OWLDescription descr)
			throws OWLException {
		handleCall("PS:isPossibleProperty");
		return !isImpossibleProperty(prop, descr);
	}

	public boolean isSanctionedProperty(OWLPropertyExpression prop,
			OWLDescription descr) throws OWLException {
		handleCall("PS:isSanctionedProperty");
		// isPossibleProperty calls isImpossibleProperty in turn, so the monitor records three
		// names for this one call.
		return isPossibleProperty(prop, descr) && meetsSanctions(prop, descr);
	}

	public boolean isLocallyFunctional(OWLPropertyExpression prop,
			OWLDescription descr) throws OWLException {
		handleCall("PS:isLocallyFunctional");

		// Only named object or data properties get a max 1 restriction, and for any other
		// expression o stays null.
		OWLDescription o = null;
		if (prop instanceof OWLObjectProperty)
			o = df.getOWLObjectMaxCardinalityRestriction((OWLObjectProperty) prop, 1);
		else if (prop instanceof OWLDataProperty)
			o = df.getOWLDataMaxCardinalityRestriction((OWLDataProperty) prop, 1);

		return r.isSubClassOf(descr, o);
	}

	public Set<OWLPropertyExpression> getCurrentProperties(OWLDescription descr,
			boolean mostSpecific) throws OWLException {
		handleCall("PS:getCurrentProperties");

		Set<OWLPropertyExpression> props = new HashSet<OWLPropertyExpression>();
		for (OWLPropertyExpression prop : getProperties()) {
			if (isCurrentProperty(prop, descr, mostSpecific)) {
				props.add(prop);
			}
		}
		return props;
	}

	public Set<OWLObjectPropertyExpression> getCurrentObjectProperties(
			OWLDescription descr, boolean mostSpecific) throws OWLException {
		handleCall("PS:getCurrentObjectProperties");

		Set<OWLObjectPropertyExpression> props = new HashSet<OWLObjectPropertyExpression>();
		for (OWLObjectPropertyExpression prop : getObjectProperties()) {
			if (isCurrentProperty(prop, descr, mostSpecific)) {
				props.add(prop);
			}
		}
		return props;
	}

	public Set<OWLPropertyExpression> getSanctionedProperties(
			OWLDescription descr, boolean mostSpecific) throws OWLException {
		handleCall("PS:getSanctionedProperties");

		Set<OWLPropertyExpression> props = new HashSet<OWLPropertyExpression>();
		// When mostSpecific is true, the candidates are already pruned to the most specific
		// possible properties before the sanction test runs.
		for (OWLPropertyExpression prop : getPossibleProperties(descr, mostSpecific)) {
			if (meetsSanctions(prop, descr)) {
				props.add(prop);
			}
		}

		if (mostSpecific)
			props = filterMostSpecificProperties(props);

		return props;
	}

	public Set<OWLObjectPropertyExpression> getSanctionedObjectProperties(
			OWLDescription descr, boolean mostSpecific) throws OWLException {
		handleCall("PS:getSanctionedObjectProperties");

		Set<OWLObjectPropertyExpression> props = new HashSet<OWLObjectPropertyExpression>();
		for (OWLObjectPropertyExpression prop : getPossibleObjectProperties(descr,
				mostSpecific)) {
			if (meetsSanctions(prop, descr)) {
				props.add(prop);
			}
		}

		if (mostSpecific)
			props = filterMostSpecificObjectProperties(props);

		return props;
	}

	public Set<OWLPropertyExpression> getPossibleProperties(OWLDescription descr,
			boolean mostSpecific) throws OWLException {
		handleCall("PS:getPossibleProperties");

		// getProperties builds a new set on every call, so removing from it here does not affect
		// any shared state.
		Set<OWLPropertyExpression> possibleProps = getProperties();
		possibleProps.removeAll(getImpossibleProperties(descr));

		if (mostSpecific)
			possibleProps = filterMostSpecificProperties(possibleProps);

		return possibleProps;
	}

	public Set<OWLObjectPropertyExpression> getPossibleObjectProperties(
			OWLDescription descr, boolean mostSpecific) throws OWLException {
		handleCall("PS:getPossibleObjectProperties");

		Set<OWLObjectPropertyExpression> possibleProps = getObjectProperties();
		// The impossible set holds both object and data properties, and only the object ones can
		// match here.
		possibleProps.removeAll(getImpossibleProperties(descr));
		if (mostSpecific)
			possibleProps = filterMostSpecificObjectProperties(possibleProps);

		return possibleProps;
	}

	public Set<OWLPropertyExpression> getImpossibleProperties(OWLDescription descr)
			throws OWLException {
		handleCall("PS:getImpossibleProperties");

		Set<OWLPropertyExpression> props = new HashSet<OWLPropertyExpression>();
		for (OWLPropertyExpression prop : getProperties()) {
			// A property already added as a descendant is skipped without a reasoner call, but
			// this saving only happens when HashSet iteration reaches the ancestor first.
			if (!props.contains(prop) && isImpossibleProperty(prop, descr)) {
				props.add(prop);
				// Every descendant of an impossible property is impossible too, because having a
				// value for a sub property implies having one for prop.
				props.addAll(r.getDescendantProperties(prop));
			}
		}
		return props;
	}

	public void setMonitor(UnitMonitor monitor) {
		this.monitor = monitor;
	}

	// //////////////////////////////////////////Utility methods

	private OWLDescription getTopLevelMustHaveRestriction(OWLPropertyExpression prop)
			throws OWLException {
		// Object properties use some prop owl:Thing and data properties use min 1 prop, and both
		// hold exactly when an instance has at least one value. Any other expression yields null.
		OWLClass owlThing = df.getOWLThing();
		if (prop instanceof OWLObjectPropertyExpression)
			return df.getOWLObjectSomeRestriction((OWLObjectPropertyExpression) prop,
					owlThing);
		else if (prop instanceof OWLDataPropertyExpression)
			return df.getOWLDataMinCardinalityRestriction(
					(OWLDataPropertyExpression) prop, 1);
		else
			return null;
	}

	/**
	 * Collects the union of object and data properties referenced by any of the reasoner's
	 * ontologies into a fresh set on each call.
	 */
	private Set<OWLPropertyExpression> getProperties() throws OWLException {
		Set<OWLPropertyExpression> allProps = new HashSet<OWLPropertyExpression>();
		for (OWLOntology ont : r.getOntologies()) {
			allProps.addAll(ont.getReferencedObjectProperties());
			allProps.addAll(ont.getReferencedDataProperties());
		}
		return allProps;
	}

	private Set<OWLObjectPropertyExpression> getObjectProperties() throws OWLException {
		Set<OWLObjectPropertyExpression> objectProps = new HashSet<OWLObjectPropertyExpression>();
		for (OWLOntology ont : r.getOntologies())
			objectProps.addAll(ont.getReferencedObjectProperties());
		return objectProps;
	}

	private boolean meetsSanctions(OWLPropertyExpression prop, OWLDescription descr)
			throws OWLException {
		// First rule: descr falls under an asserted domain other than owl:Thing, and the reasoner
		// reports no sub properties of prop.
		if (isInAssertedDomain(descr, prop) && r.getSubProperties(prop).isEmpty()) {
			return true;
		}

		// universal restrictions, and cardinality restrictions of 0 other than
		// max cardinality, sanction the property
		RestrictionAccumulator acc = new RestrictionAccumulator(prop, r);
		// Example: a restriction prop exactly 0 or prop min 0 sanctions prop, while prop max 0
		// does not, and an all-values restriction sanctions it whatever its filler.
		for (OWLDescription restr : acc.getRestrictions(descr)) {
			if (restr instanceof OWLObjectAllRestriction
					|| restr instanceof OWLDataAllRestriction) {
				return true;
			} else if (restr instanceof OWLCardinalityRestriction
					&& !(restr instanceof OWLObjectMaxCardinalityRestriction || restr instanceof OWLDataMaxCardinalityRestriction)
					&& ((OWLCardinalityRestriction) restr).getCardinality() == 0) {
				return true;
			}
		}

		// check children for restrictions using this property
		if (hasSubUsingThisProperty(descr, prop))
			return true;

		return false;
	}

	private boolean isInAssertedDomain(OWLDescription descr, OWLPropertyExpression prop)
			throws OWLException {
		// A combined domain equal to owl:Thing does not count, so a property whose domains reduce
		// to owl:Thing fails this test.
		OWLDescription assertedDomain = getGlobalAssertedDomain(prop);
		return !assertedDomain.equals(df.getOWLThing())
				&& r.isSubClassOf(descr, assertedDomain);
	}

	/*
	 * Return a description matching all asserted domains for a property and its ancestors
	 */
	private OWLDescription getGlobalAssertedDomain(OWLPropertyExpression prop)
			throws OWLException {
		Set<OWLDescription> assertedDomain = new HashSet<OWLDescription>();
		// Domains from every ontology are gathered for prop and for each of its ancestors, because
		// in OWL a domain on a super property also applies to prop. FilterUtils then merges them
		// into one description.
		Set<OWLPropertyExpression> ascendants = r.getAncestorProperties(prop);
		for (OWLOntology ont : r.getOntologies()) {
			assertedDomain.addAll(prop.getDomains(ont));
			for (OWLPropertyExpression ascendant : ascendants) {
				assertedDomain.addAll(ascendant.getDomains(ont));
			}
		}
		return FilterUtils.getIntersection(assertedDomain, r, df);
	}

	private boolean hasSubUsingThisProperty(OWLDescription descr, OWLPropertyExpression prop)
			throws OWLException {
		// Third rule: a named subclass of descr sanctions prop if prop is one of that subclass's
		// most specific current properties, or if the subclass carries an all-values restriction
		// on prop. The first such subclass ends the scan.
		for (OWLClass sub : r.getSubClassesOf(descr)) {
			if (isCurrentProperty(prop, sub, true)) {
				return true;
			} else {
				RestrictionAccumulator acc = new RestrictionAccumulator(prop, r);
				for (OWLDescription restr : acc.getRestrictions(sub)) {
					if (restr instanceof OWLObjectAllRestriction
							|| restr instanceof OWLDataAllRestriction) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/*
	 * remove all properties from the supplied list that are ascendants of another
	 * property on the list
	 */
	private Set<OWLPropertyExpression> filterMostSpecificProperties(
			Set<OWLPropertyExpression> properties) throws OWLException {
		Set<OWLPropertyExpression> specProps = new HashSet<OWLPropertyExpression>(
				properties);
		// Ancestors are removed from the copy while the untouched input is iterated, so the loop
		// is not disturbed. For example, {hasPart, hasDirectPart} with hasDirectPart under hasPart
		// gives {hasDirectPart}.
		for (OWLPropertyExpression prop : properties) {
			Set<? extends OWLPropertyExpression> ascendants = r
					.getAncestorProperties(prop);
			specProps.removeAll(ascendants);
		}
		return specProps;
	}

	/*
	 * remove all properties from the supplied list that are ascendants of another
	 * property on the list
	 */
	private Set<OWLObjectPropertyExpression> filterMostSpecificObjectProperties(
			Set<OWLObjectPropertyExpression> properties) throws OWLException {
		Set<OWLObjectPropertyExpression> specProps = new HashSet<OWLObjectPropertyExpression>(
				properties);
		// Applies the same pruning as filterMostSpecificProperties, typed for object properties.
		for (OWLObjectPropertyExpression prop : properties) {
			Set<? extends OWLPropertyExpression> ascendants = r
					.getAncestorProperties(prop);
			specProps.removeAll(ascendants);
		}
		return specProps;
	}

	/**
	 * Passes the query name to the monitor when one is set and does nothing otherwise.
	 */
	private void handleCall(String s) {
		if (monitor != null)
			monitor.add(s);
	}

}
