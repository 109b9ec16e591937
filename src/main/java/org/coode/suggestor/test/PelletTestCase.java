/*
 * Exercises DLReasoner queries directly, without the suggestors, on the pizza ontology, a
 * prescribing-constraints ontology, a transitivity test ontology and an ontology built in memory.
 * A few tests assert on results: NamedPizza subclasses and VegetarianPizza descendants are
 * non-empty, American has ancestors but no descendants, ThingsThatpSomeC has exactly two
 * subclasses, and the in-memory axioms are visible. The rest pose anonymous descriptions
 * (someValuesFrom restrictions over named or inverse properties, their complements, and
 * intersections with a named class) and discard the answers, so they pass whenever the reasoner
 * returns without an OWLException.
 */
package org.coode.suggestor.test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.coode.suggestor.api.DLReasoner;
import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectComplementOf;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLRestriction;
import org.semanticweb.owl.model.OWLSubClassAxiom;

public class PelletTestCase extends AbstractSuggestorTestCase{

    @Override
    protected String getDefaultOntologyName() {
        return "http://www.ontology-lab.example/ontologies/pizza/pizza.owl";
    }


    @Override
    protected int getDefaultReasonerType() {
        return 1;
    }

    public void testReasonerConnects() {
         try {
            init("http://www.ontology-lab.example/ontologies/pizza/pizza.owl");
           OWLClass namedPizza = getOWLClass("NamedPizza");
           OWLClass vegePizza = getOWLClass("VegetarianPizza");
           // Direct subclasses of NamedPizza and all descendants of VegetarianPizza must both be
           // non-empty; the descendants are printed for inspection.
           Set<OWLClass> subs = sm.getReasoner().getSubClassesOf(namedPizza);
           Set<OWLClass> vegesubs = sm.getReasoner().getDescendantClasses(vegePizza);
           assertFalse(subs.isEmpty());
           assertFalse(vegesubs.isEmpty());
           for(OWLClass sub : vegesubs) {
               System.out.println("veggie = " + sub);
           }
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
     }

     public void testGetDescendants() {
        try {
            initDefault();
            OWLClass american = getOWLClass("American");
            assertNotNull(american);
            // Classification state and the full class list are printed before the query, so a
            // failing run shows what the reasoner had loaded.
            System.out.println("sm.getReasoner().isClassified() = " + sm.getReasoner().isClassified());
            System.out.println("sm.getReasoner().getClasses() = " + sm.getReasoner().getClasses());
            Set<OWLClass> descendants = sm.getReasoner().getDescendantClasses(american);
            // American must have no descendants; if the set counted American itself or an empty
            // bottom class this would fail, so the test passes only when the reasoner leaves both
            // out.
            assertTrue(descendants.isEmpty());
            for(OWLClass d : descendants) {
                System.out.println("d = " + d);
            }
            Set<OWLClass> ancestors = sm.getReasoner().getAncestorClasses(american);
            assertFalse(ancestors.isEmpty());
            for(OWLClass a : ancestors) {
                System.out.println("a = " + a);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testGetDescendentsWithNamedInverseOfRole() {
        try {
            init("http://www.ontology-lab.example/partner-forms-v2/prescribing-constraints.owl");
            OWLClass medicinalProduct = getOWLClass("Medicinal_product");
            OWLClass ingredient = getOWLClass("Ingredient");
            OWLObjectProperty isIngredientOf = getOWLObjectProperty("is_ingredient_of");
            OWLDataFactory df = sm.getOWLDataFactory();
            DLReasoner reasoner = sm.getReasoner();
            assertNotNull(isIngredientOf);
            // Builds is_ingredient_of some Medicinal_product with the named property, then its
            // complement, then Ingredient and that complement; each goes to getDescendantClasses
            // and the answers are dropped.
            OWLRestriction ingredientOfSomeMedProduct = df.getOWLObjectSomeRestriction(isIngredientOf, medicinalProduct);
            // Results are discarded; only OWLException is caught, so any other exception the
            // reasoner throws escapes and is reported as a test error rather than a failure.
            reasoner.getSubClassesOf(medicinalProduct);

            reasoner.getDescendantClasses(ingredientOfSomeMedProduct);
            OWLObjectComplementOf notIngredOfSomeMedProduct = df.getOWLObjectComplementOf(ingredientOfSomeMedProduct);

            reasoner.getDescendantClasses(notIngredOfSomeMedProduct);


            Set<OWLDescription> and = new HashSet<OWLDescription>();
            and.add(ingredient);
            and.add(notIngredOfSomeMedProduct);
            OWLObjectIntersectionOf ingredientThatIsNotIngredOfSomeMedProduct = df.getOWLObjectIntersectionOf(and);

            reasoner.getDescendantClasses(ingredientThatIsNotIngredOfSomeMedProduct);

        }
        catch(OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testGetDescendentsWithInverseRole() {
        try {
            init("http://www.ontology-lab.example/partner-forms-v2/prescribing-constraints.owl");
            OWLClass medicinalProduct = getOWLClass("Medicinal_product");
            OWLObjectProperty hasIngredient = getOWLObjectProperty("has_ingredient");

            OWLDataFactory df = sm.getOWLDataFactory();
            DLReasoner reasoner = sm.getReasoner();
            // Same restriction shape as the previous test, but the inverse is an anonymous
            // expression built from has_ingredient instead of a named property.
            OWLObjectPropertyExpression isIngredientOf = df.getOWLObjectPropertyInverse(hasIngredient);
            assertNotNull(isIngredientOf);
            OWLRestriction ingredientOfSomeMedProduct = df.getOWLObjectSomeRestriction(isIngredientOf,  medicinalProduct);

            reasoner.getSubClassesOf(medicinalProduct);
            // Sub-properties of has_ingredient are queried before the inverse restriction is; the
            // result is not used.
            reasoner.getSubProperties(hasIngredient);

            reasoner.getDescendantClasses(ingredientOfSomeMedProduct);

        }
        catch(OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testGetDescendentsWithInverseOfRole2() {
        try {
            init("http://www.ontology-lab.example/ontologies/pizza/pizza.owl");
            OWLClass vegePizzaEquiv1 = getOWLClass("VegetarianPizzaEquivalent1");
            OWLClass pizzaBase = getOWLClass("PizzaBase");
            OWLObjectProperty hasBase = getOWLObjectProperty("hasBase");

            OWLDataFactory df = sm.getOWLDataFactory();
            DLReasoner reasoner = sm.getReasoner();
            OWLObjectPropertyExpression isBaseOf = df.getOWLObjectPropertyInverse(hasBase);
            assertNotNull(isBaseOf);
            OWLRestriction baseOfSomeVegePizzaEquiv1 = df.getOWLObjectSomeRestriction(isBaseOf, vegePizzaEquiv1);

            // The same anonymous inverse-role restriction goes to getSubClassesOf and then to
            // getDescendantClasses, so both query paths receive it.
            reasoner.getSubClassesOf(baseOfSomeVegePizzaEquiv1);

            reasoner.getDescendantClasses(baseOfSomeVegePizzaEquiv1);

            OWLObjectComplementOf notBaseOfSomeVegePizzaEquiv1 = df.getOWLObjectComplementOf(baseOfSomeVegePizzaEquiv1);

            reasoner.getDescendantClasses(notBaseOfSomeVegePizzaEquiv1);

            Set<OWLDescription> and = new HashSet<OWLDescription>();
            // Operands go into a HashSet, so their order in the intersection is not fixed; an
            // intersection's meaning does not depend on it.
            and.add(pizzaBase);
            and.add(notBaseOfSomeVegePizzaEquiv1);
            OWLObjectIntersectionOf pizzaBaseThatIsNotBaseOfSomeVegePizzaEquiv1 = df.getOWLObjectIntersectionOf(and);

            reasoner.getDescendantClasses(pizzaBaseThatIsNotBaseOfSomeVegePizzaEquiv1);

        }
        catch(OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testTransitivity() {
        try {
            init("http://www.ontology-lab.example/ontologies/test/pellet/transitive.owl");


            OWLClass c = getOWLClass("C");
            OWLObjectProperty p = getOWLObjectProperty("p");
            OWLDataFactory df = sm.getOWLDataFactory();
            OWLObjectSomeRestriction restr = df.getOWLObjectSomeRestriction(p, c);
            // Subclasses of the anonymous p some C are only printed; the assertion below uses the
            // named class ThingsThatpSomeC instead.
            Set<OWLClass> things = sm.getReasoner().getSubClassesOf(restr);
            for(OWLClass thing : things) {
                System.out.println("thing = " + thing);
            }
            OWLClass thingsThatpSomeC = getOWLClass("ThingsThatpSomeC");
            things = sm.getReasoner().getSubClassesOf(thingsThatpSomeC);
            // Exactly two classes must come back; an extra or missing subclass fails without
            // naming which one.
            assertTrue(things.size() == 2);

        }
        catch(OWLException e) {
            Logger.getLogger(PropertySuggestorTestCase.class).error(e);
            fail(e.getMessage());
        }
    }

    public void testGetDescendantsOfRestrictionUsingInverseRole() {
        try {
            initEmpty();


            OWLClass a =  getOWLClass("A", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            OWLDataFactory df = sm.getOWLDataFactory();
            DLReasoner reasoner = sm.getReasoner();

            // Both axioms, A subclass of B and p sub-property of q, are collected and applied in
            // one applyChanges call before any reasoner query, so the checks below see them
            // together.
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLSubClassAxiom aSubB = df.getOWLSubClassAxiom(a,  b);
            changes.add(new AddAxiom(ont, aSubB));
            OWLObjectSubPropertyAxiom pSubQ = df.getOWLSubObjectPropertyAxiom(p,q);
            changes.add(new AddAxiom(ont, pSubQ));
            applyChanges(changes);

            // Only A and B are added here, so the expected count of three includes one class the
            // reasoner reports beyond them; the next check confirms p is reported under q.
            assertTrue(reasoner.getClasses().size() == 3);
            assertTrue(reasoner.getSubProperties(q).contains(p));

            // With p under q, the inverse of p falls under the inverse of q; the queries on
            // inverse p some A, and on B and that restriction, only have to finish without an
            // OWLException.
            OWLObjectPropertyExpression invP = df.getOWLObjectPropertyInverse(p);
            OWLRestriction invPSomeA = df.getOWLObjectSomeRestriction(invP,a);

            reasoner.getDescendantClasses(invPSomeA);
            Set<OWLDescription> ops = new HashSet<OWLDescription>();
            ops.add(b);
            ops.add(invPSomeA);
            OWLObjectIntersectionOf bAndInvPSomeA = df.getOWLObjectIntersectionOf(ops);
            reasoner.getDescendantClasses(bAndInvPSomeA);
        }
        catch(OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

}
