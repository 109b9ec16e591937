/*
 * Implements the DLReasoner contract over an OWL API reasoner that each subclass returns from
 * getOWLReasoner, so another engine plugs in by overriding that method and getId. Most calls pass
 * straight through. The changes are that owl:Nothing is removed from sub class and descendant
 * results, owl:Thing is added to the class list, and property results are copied into new sets
 * typed as general property expressions. The data factory serves only to name owl:Thing and
 * owl:Nothing.
 */
package org.coode.suggestor.impl;

import java.util.HashSet;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.semanticweb.owl.inference.OWLReasoner;
import org.semanticweb.owl.inference.OWLReasonerException;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLPropertyExpression;

/**
 * Answers the DLReasoner questions with an OWL API reasoner that subclasses supply. Sub classes and
 * descendants leave out owl:Nothing.
 */
abstract class OWLDLReasoner implements DLReasoner
{

	private OWLDataFactory df;


	public OWLDLReasoner(OWLOntologyManager mngr)
	{
		this.df = mngr.getOWLDataFactory();
	}

	/**
	 * Called on every query, so a subclass must have its reasoner ready before any method here
	 * runs; FactPPDLReasoner sets it in its constructor right after super returns.
	 */
	protected abstract OWLReasoner getOWLReasoner();

	public void classify() throws OWLReasonerException
	{
		getOWLReasoner().classify();
	}

	public boolean isClassified() throws OWLReasonerException
	{
		return getOWLReasoner().isClassified();
	}

	public Set<OWLClass> getClasses() throws OWLReasonerException
	{
		Set<OWLClass> classes = new HashSet<OWLClass>();
		// Added even when no loaded ontology references it, so the set is never empty.
		classes.add(df.getOWLThing());
		// Counts only the ontologies the reasoner has loaded, which may differ from those the
		// manager holds.
		for (OWLOntology ont : getOntologies())
			classes.addAll(ont.getReferencedClasses());
		return classes;
	}

	public boolean isSubClassOf(OWLDescription sub, OWLDescription sup) throws OWLReasonerException
	{
		return getOWLReasoner().isSubClassOf(sub, sup);
	}

	public boolean isConsistent(OWLDescription descr) throws OWLReasonerException
	{
		return getOWLReasoner().isSatisfiable(descr);
	}

	public Set<OWLClass> getSubClassesOf(OWLDescription descr) throws OWLReasonerException
	{
		Set<OWLClass> subs = getOWLReasoner().getSubClasses(descr);
		// owl:Nothing is below every class, so for a leaf class this turns {owl:Nothing} into an
		// empty set.
		subs.remove(df.getOWLNothing());
		return subs;
	}

	public Set<OWLClass> getDescendantClasses(OWLDescription descr) throws OWLReasonerException
	{
		Set<OWLClass> descendants = getOWLReasoner().getDescendantClasses(descr);
		descendants.remove(df.getOWLNothing());
		return descendants;
	}

	public Set<OWLClass> getAncestorClasses(OWLDescription descr) throws OWLReasonerException
	{
		// Not filtered, so owl:Thing stays among the ancestors as the interface says.
		return getOWLReasoner().getAncestorClasses(descr);
	}

	public Set<OWLPropertyExpression> getSubProperties(OWLPropertyExpression prop)
					throws OWLReasonerException
	{
		// A data property goes to the data property overload; any other argument is cast to an
		// object property expression, so prop must be one of the two kinds.
		if (prop instanceof OWLDataProperty)
			return new HashSet<OWLPropertyExpression>(getOWLReasoner().getSubProperties((OWLDataProperty) prop));
		return new HashSet<OWLPropertyExpression>(
						getOWLReasoner().getSubProperties((OWLObjectPropertyExpression) prop));
	}

	public Set<OWLPropertyExpression> getDescendantProperties(OWLPropertyExpression prop)
					throws OWLReasonerException
	{
		if (prop instanceof OWLDataProperty)
			return new HashSet<OWLPropertyExpression>(getOWLReasoner().getDescendantProperties((OWLDataProperty) prop));
		return new HashSet<OWLPropertyExpression>(
						getOWLReasoner().getDescendantProperties((OWLObjectPropertyExpression) prop));
	}

	public Set<OWLPropertyExpression> getAncestorProperties(OWLPropertyExpression prop)
					throws OWLReasonerException
	{
		if (prop instanceof OWLDataProperty)
			return new HashSet<OWLPropertyExpression>(getOWLReasoner().getAncestorProperties((OWLDataProperty) prop));
		// Copied into a new set typed as OWLPropertyExpression that callers may change;
		// FillerSuggestorImpl adds the property itself to the ancestors it gets back.
		return new HashSet<OWLPropertyExpression>(
						getOWLReasoner().getAncestorProperties((OWLObjectPropertyExpression) prop));
	}

	public Set<OWLOntology> getOntologies()
	{
		// The reasoner's own loaded set, which getClasses and the range lookups in
		// FillerSuggestorImpl iterate.
		return getOWLReasoner().getLoadedOntologies();
	}
}
