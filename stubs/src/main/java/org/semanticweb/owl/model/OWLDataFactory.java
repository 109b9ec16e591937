/*
 * Every factory method unwraps its arguments, builds the OWL API 5 object with the held data
 * factory and returns it through OWLAPI5Bridge.wrap, so the result's runtime type comes from the
 * bridge's instanceof chain.
 */
package org.semanticweb.owl.model;

import java.net.URI;
import java.util.Set;

import org.semanticweb.owlapi.model.IRI;

import static org.semanticweb.owl.model.OWLAPI5Bridge.unwrap;
import static org.semanticweb.owl.model.OWLAPI5Bridge.unwrapAll;
import static org.semanticweb.owl.model.OWLAPI5Bridge.wrap;

/**
 * Stand-in for OWL API 2's OWLDataFactory (stubs/): builds each object with OWL API 5's data
 * factory and wraps it.
 */
public class OWLDataFactory {

    private org.semanticweb.owlapi.model.OWLDataFactory df;

    OWLDataFactory(org.semanticweb.owlapi.model.OWLDataFactory df) {
        this.df = df;
    }

    public OWLClass getOWLThing() {
        return wrap(df.getOWLThing());
    }

    public OWLClass getOWLNothing() {
        return wrap(df.getOWLNothing());
    }

    public OWLClass getOWLClass(URI uri) {
        return wrap(df.getOWLClass(IRI.create(uri)));
    }

    public OWLObjectProperty getOWLObjectProperty(URI uri) {
        return wrap(df.getOWLObjectProperty(IRI.create(uri)));
    }

    public OWLDataProperty getOWLDataProperty(URI uri) {
        return wrap(df.getOWLDataProperty(IRI.create(uri)));
    }

    public OWLObjectSomeRestriction getOWLObjectSomeRestriction(OWLObjectPropertyExpression property,
                                                                OWLDescription filler) {
        return wrap(df.getOWLObjectSomeValuesFrom(unwrap(property), unwrap(filler)));
    }

    public OWLObjectAllRestriction getOWLObjectAllRestriction(OWLObjectPropertyExpression property,
                                                              OWLDescription filler) {
        return wrap(df.getOWLObjectAllValuesFrom(unwrap(property), unwrap(filler)));
    }

    public OWLObjectMinCardinalityRestriction getOWLObjectMinCardinalityRestriction(
            OWLObjectPropertyExpression property, int cardinality, OWLDescription filler) {
        return wrap(df.getOWLObjectMinCardinality(cardinality, unwrap(property), unwrap(filler)));
    }

    public OWLObjectMaxCardinalityRestriction getOWLObjectMaxCardinalityRestriction(
            OWLObjectPropertyExpression property, int cardinality) {
        return wrap(df.getOWLObjectMaxCardinality(cardinality, unwrap(property)));
    }

    public OWLDataMinCardinalityRestriction getOWLDataMinCardinalityRestriction(
            OWLDataPropertyExpression property, int cardinality) {
        return wrap(df.getOWLDataMinCardinality(cardinality, unwrap(property)));
    }

    public OWLDataMaxCardinalityRestriction getOWLDataMaxCardinalityRestriction(
            OWLDataPropertyExpression property, int cardinality) {
        return wrap(df.getOWLDataMaxCardinality(cardinality, unwrap(property)));
    }

    public OWLObjectIntersectionOf getOWLObjectIntersectionOf(Set<? extends OWLDescription> operands) {
        return wrap(df.getOWLObjectIntersectionOf(unwrapAll(operands)));
    }

    public OWLObjectComplementOf getOWLObjectComplementOf(OWLDescription operand) {
        return wrap(df.getOWLObjectComplementOf(unwrap(operand)));
    }

    /**
     * OWL API 5 has no inverse of an inverse: that one is held as the named property it means.
     */
    public OWLObjectPropertyInverse getOWLObjectPropertyInverse(OWLObjectPropertyExpression property) {
        // Built directly, not through wrap, so when the inverse of an inverse yields a named
        // property the result is still an OWLObjectPropertyInverse, with no getURI. It also equals
        // that property's wrapper, because equality goes by the held object.
        return new OWLAPI5Bridge.ObjectPropertyInverse(
                OWLAPI5Bridge.<org.semanticweb.owlapi.model.OWLObjectPropertyExpression>unwrap(property)
                        .getInverseProperty());
    }

    public OWLSubClassAxiom getOWLSubClassAxiom(OWLDescription sub, OWLDescription sup) {
        return wrap(df.getOWLSubClassOfAxiom(unwrap(sub), unwrap(sup)));
    }

    public OWLObjectSubPropertyAxiom getOWLSubObjectPropertyAxiom(OWLObjectPropertyExpression sub,
                                                                  OWLObjectPropertyExpression sup) {
        return wrap(df.getOWLSubObjectPropertyOfAxiom(unwrap(sub), unwrap(sup)));
    }

    public OWLAxiom getOWLObjectPropertyDomainAxiom(OWLObjectPropertyExpression property,
                                                    OWLDescription domain) {
        return wrap(df.getOWLObjectPropertyDomainAxiom(unwrap(property), unwrap(domain)));
    }

    public OWLAxiom getOWLObjectPropertyRangeAxiom(OWLObjectPropertyExpression property,
                                                   OWLDescription range) {
        return wrap(df.getOWLObjectPropertyRangeAxiom(unwrap(property), unwrap(range)));
    }

    public OWLAxiom getOWLDisjointClassesAxiom(Set<? extends OWLDescription> descriptions) {
        return wrap(df.getOWLDisjointClassesAxiom(unwrapAll(descriptions)));
    }

    public OWLAxiom getOWLEquivalentClassesAxiom(Set<? extends OWLDescription> descriptions) {
        return wrap(df.getOWLEquivalentClassesAxiom(unwrapAll(descriptions)));
    }
}
