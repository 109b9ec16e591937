package org.semanticweb.owl.inference;

import java.util.Set;

import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataProperty;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLOntology;

/**
 * Stand-in for OWL API 2's OWLReasoner (stubs/), answered by an OWL API 5 reasoner
 * (OWLReasonerAdapter). Class and property sets are flat and strict, as OWL API 5 gives them: they
 * hold neither the one asked about nor its equivalents. Property sets hold named properties only,
 * never the top or bottom property, which OWL API 2 did not know.
 */
public interface OWLReasoner {

    Set<OWLOntology> getLoadedOntologies();

    void classify() throws OWLReasonerException;

    boolean isClassified() throws OWLReasonerException;

    boolean isSubClassOf(OWLDescription sub, OWLDescription sup) throws OWLReasonerException;

    boolean isSatisfiable(OWLDescription description) throws OWLReasonerException;

    Set<OWLClass> getSubClasses(OWLDescription description) throws OWLReasonerException;

    Set<OWLClass> getDescendantClasses(OWLDescription description) throws OWLReasonerException;

    Set<OWLClass> getAncestorClasses(OWLDescription description) throws OWLReasonerException;

    Set<OWLObjectProperty> getSubProperties(OWLObjectPropertyExpression property) throws OWLReasonerException;

    Set<OWLObjectProperty> getDescendantProperties(OWLObjectPropertyExpression property)
            throws OWLReasonerException;

    Set<OWLObjectProperty> getAncestorProperties(OWLObjectPropertyExpression property)
            throws OWLReasonerException;

    Set<OWLDataProperty> getSubProperties(OWLDataProperty property) throws OWLReasonerException;

    Set<OWLDataProperty> getDescendantProperties(OWLDataProperty property) throws OWLReasonerException;

    Set<OWLDataProperty> getAncestorProperties(OWLDataProperty property) throws OWLReasonerException;
}
