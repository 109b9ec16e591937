/*
 * JUnit tests that exercise the suggestor manager's reasoner, link suggestor and link constraints
 * model, against several named ontologies and against small ontologies built inside the test. Each
 * test calls init or initEmpty itself, because the inherited lookup helpers read the ont and sm
 * fields those calls set. Tests that start empty add axioms through applyChanges, so the reasoner
 * is reclassified before it is queried. Most tests catch the checked exception, print it and call
 * fail, so any thrown error becomes a test failure. The last test bypasses the suggestor manager
 * and loads a fresh ontology straight into a FaCT++ Reasoner.
 */
package org.coode.suggestor.test;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.coode.suggestor.api.DLReasoner;
import org.coode.suggestor.api.LinkSuggestor;
import org.coode.suggestor.linkgraph.Link;
import org.coode.suggestor.linkgraph.LinkConstraintsModel;
import org.coode.suggestor.linkgraph.LinkResultModel;
import org.semanticweb.owl.apibinding.OWLManager;
import org.semanticweb.owl.model.AddAxiom;
import org.semanticweb.owl.model.OWLAxiom;
import org.semanticweb.owl.model.OWLClass;
import org.semanticweb.owl.model.OWLDataFactory;
import org.semanticweb.owl.model.OWLDescription;
import org.semanticweb.owl.model.OWLException;
import org.semanticweb.owl.model.OWLObjectComplementOf;
import org.semanticweb.owl.model.OWLObjectIntersectionOf;
import org.semanticweb.owl.model.OWLObjectProperty;
import org.semanticweb.owl.model.OWLObjectPropertyExpression;
import org.semanticweb.owl.model.OWLObjectPropertyInverse;
import org.semanticweb.owl.model.OWLObjectSomeRestriction;
import org.semanticweb.owl.model.OWLObjectSubPropertyAxiom;
import org.semanticweb.owl.model.OWLOntology;
import org.semanticweb.owl.model.OWLOntologyChange;
import org.semanticweb.owl.model.OWLOntologyManager;
import org.semanticweb.owl.model.OWLPropertyExpression;
import org.semanticweb.owl.model.OWLRestriction;
import org.semanticweb.owl.model.OWLSubClassAxiom;

import uk.ac.manchester.cs.factplusplus.owlapi.Reasoner;

public class FactTestCase extends AbstractSuggestorTestCase {


	/**
	 * No test here calls initDefault; each passes its ontology to init directly.
	 */
	@Override
	protected String getDefaultOntologyName() {
		return AbstractSuggestorTestCase.PIZZA_ONTOLOGY;
	}

	/**
	 * Passed through to the suggestor manager as its reasoner type.
	 */
	@Override
	protected int getDefaultReasonerType() {
		return 0;
	}



    /**
     * Asserts that the subclass query on NamedPizza and the descendant query on VegetarianPizza
     * both return something, then prints the descendants.
     */
    public void testReasonerConnects() {
       try {
            init(AbstractSuggestorTestCase.PIZZA_ONTOLOGY);
            OWLClass namedPizza = getOWLClass("NamedPizza");
            OWLClass vegePizza = getOWLClass("VegetarianPizza");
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

    /**
     * Builds Ingredient and not (is_ingredient_of some Medicinal_product) and asks for its
     * descendants. The result is discarded, so only an exception fails this test.
     */
    public void testReasonerGetDescendents() {
       try {
           init(AbstractSuggestorTestCase.PRESCRIBING_ONTOLOGY);
           OWLClass medicinalProduct = getOWLClass("Medicinal_product");
           OWLClass ingredient = getOWLClass("Ingredient");
           OWLDataFactory df = sm.getOWLDataFactory();
           OWLObjectProperty isIngredientOf = getOWLObjectProperty("is_ingredient_of");
           // is ingredient of some medicinal product, isIngredientOf some product
           OWLRestriction ingredientOfSomeMedProduct = df.getOWLObjectSomeRestriction(isIngredientOf, medicinalProduct);
           // not ingredient of some medicinal product, not isIngredientOf some product
           OWLObjectComplementOf notIngredOfSomeMedProduct = df.getOWLObjectComplementOf(ingredientOfSomeMedProduct);
           // The data factory takes intersection operands as a set, so their order has no effect.
           Set<OWLDescription> and = new HashSet<OWLDescription>();
           and.add(ingredient);
           and.add(notIngredOfSomeMedProduct);
           // ingredient that is not an ingredient of some medicinal product.
           OWLObjectIntersectionOf ingredientThatIsNotIngredOfSomeMedProduct = df.getOWLObjectIntersectionOf(and);
           sm.getReasoner().getDescendantClasses(ingredientThatIsNotIngredOfSomeMedProduct);

       }
       catch (OWLException e) {
           e.printStackTrace();
           fail();
       }
    }

    /**
     * Asks whether Medicinal_product and (has_form_modifier some Thing) is satisfiable. The answer
     * is not checked, so only an exception fails the test.
     */
    public void testIsConsistent() {
        try {
            init(AbstractSuggestorTestCase.PRESCRIBING_ONTOLOGY);
            OWLClass medicinalProduct = getOWLClass("Medicinal_product");
            OWLObjectProperty hasFormModifier = getOWLObjectProperty("has_form_modifier");
            OWLDataFactory df = sm.getOWLDataFactory();
            OWLClass owlThing = df.getOWLThing();
            // An owl:Thing filler means at least one form modifier of any kind.
            OWLRestriction hasFormMod = df.getOWLObjectSomeRestriction(hasFormModifier, owlThing);
            Set<OWLDescription> and = new HashSet<OWLDescription>();
            and.add(medicinalProduct);
            and.add(hasFormMod);
            OWLObjectIntersectionOf medProdThatHasFormMod = df.getOWLObjectIntersectionOf(and);
            sm.getReasoner().isConsistent(medProdThatHasFormMod);
        }
        catch(OWLException e) {
            e.printStackTrace();
            fail();
        }
    }


    
    /**
     * In an empty ontology, adds A subClassOf (p some B) and checks that A is found among the
     * descendants of the anonymous restriction and that isSubClassOf agrees.
     */
    public void testIsSubclassOf() {
    	try {
    	 initEmpty();
    	 // Existence checks are off because the empty ontology has no axioms yet, so the helper's
    	 // assertion would fail.
    	 OWLClass a = getOWLClass("A", false);
    	 OWLClass b = getOWLClass("B", false);
    	 OWLObjectProperty p = getOWLObjectProperty("p", false);
    	 List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
    	 OWLDataFactory df = sm.getOWLDataFactory();
    	 OWLObjectSomeRestriction pSomeB = df.getOWLObjectSomeRestriction(p, b);
    	 OWLAxiom sub = df.getOWLSubClassAxiom(a, pSomeB);
    	 changes.add(new AddAxiom(getOntology(), sub));
    	 // Must come before the queries, because applyChanges both informs the reasoner and
    	 // reclassifies.
    	 applyChanges(changes);
    	 DLReasoner r = sm.getReasoner();
    	 Set<OWLClass> descs = r.getDescendantClasses(pSomeB);
    	 assertFalse(descs.isEmpty());
    	 assertTrue(descs.contains(a));
    	 assertTrue(r.isSubClassOf(a, pSomeB));
    	}
    	catch (OWLException e) {
        	e.printStackTrace();
        	fail();
    	}
    }

    /**
     * Checks the asserted ranges in the loaded ontology only: hasIngredient must have exactly one
     * range, and it must be Food.
     */
    public void testRange() {
       try {
           init(AbstractSuggestorTestCase.PIZZA_ONTOLOGY);
           OWLClass food = getOWLClass("Food");
           OWLObjectProperty hasIngredient = getOWLObjectProperty("hasIngredient");
           Set<OWLDescription> assertedRanges = hasIngredient.getRanges(ont);
           assertFalse(assertedRanges.isEmpty());
           assertTrue(assertedRanges.size()==1);
           assertTrue(assertedRanges.contains(food));
       }
       catch (Exception e) {
           e.printStackTrace();
           fail();
       }
    }



    /**
     * Uses full URIs because these entities live in ontologies whose URIs differ from the loaded
     * one, and the fragment helpers would build them on the wrong base.
     */
    public void testLinkingRanges() {
       try {
           init(AbstractSuggestorTestCase.HEART_FAILURE_ONTOLOGY);
           OWLClass situation = getOWLClass(new URI("http://www.clef.org/owl/siemens/situations.owl#Situation"));
           OWLClass mi = getOWLClass(new URI("http://www.clef.org/owl/siemens/problems.owl#Myocardial_Infarction"));
           OWLObjectProperty hasPotProblem = getOWLObjectProperty(new URI("http://www.clef.org/owl/siemens/property-hierarchy.owl#has_potential_problem"));
           OWLObjectProperty canHaveFinding = getOWLObjectProperty(new URI("http://www.clef.org/owl/siemens/property-hierarchy.owl#can_have_finding"));
           OWLObjectProperty linkingPropsParent = getOWLObjectProperty(new URI("http://www.clef.org/owl/siemens/property-hierarchy.owl#relational_propery"));

           OWLDataFactory df = sm.getOWLDataFactory();

           // Fetches the property hierarchy ontology from among those the manager loaded together
           // with the main one.
           OWLOntology propsOnt = sm.getOWLOntologyManager().getOntology(new URI("http://www.clef.org/owl/siemens/property-hierarchy.owl"));

           // direct sub properties of linkingPropsParent asserted in the property hierarchy
           Set<OWLPropertyExpression> linkingProps = new HashSet<OWLPropertyExpression>();
           // Collects the sub property of each axiom in that one ontology whose super property is
           // linkingPropsParent, so only asserted direct children are gathered, not inferred ones.
           Iterator iter = propsOnt.getObjectSubPropertyAxiomsForRHS(linkingPropsParent).iterator();
           while (iter.hasNext()) {
               OWLObjectSubPropertyAxiom ax = (OWLObjectSubPropertyAxiom) iter.next();
               linkingProps.add(ax.getSubProperty());
           }

           assertFalse(linkingProps.isEmpty());

           OWLObjectSomeRestriction hasSomeMI = df.getOWLObjectSomeRestriction(hasPotProblem, mi);

           Set<OWLDescription> and = new HashSet<OWLDescription>();
           and.add(situation);
           and.add(hasSomeMI);
           // The query class is Situation and (has_potential_problem some Myocardial_Infarction).
           OWLObjectIntersectionOf situationThatHasMI = df.getOWLObjectIntersectionOf(and);

           LinkConstraintsModel mdl = new LinkConstraintsModel(situationThatHasMI, linkingProps, sm);
           LinkResultModel results = mdl.getResults(canHaveFinding);
           // Expects the constraints model to give an empty result set for can_have_finding when
           // asked with a false flag.
           assertTrue(results.getResults(false).isEmpty());
       }
       catch (Exception e) {
           e.printStackTrace();
           fail();
       }
    }

    /**
     * Adds q as a sub property of p to an empty ontology and queries p's sub properties. The
     * result is not checked.
     */
    public void testSubProperties() {
        try {
           initEmpty();
           OWLObjectProperty p = getOWLObjectProperty("p", false);
           OWLObjectProperty q = getOWLObjectProperty("q", false);
           OWLDataFactory df = sm.getOWLDataFactory();
           List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
           // The first argument is the sub property, matching the later pSubQ axiom that the test
           // at 456 reads back.
           OWLAxiom sub = df.getOWLSubObjectPropertyAxiom(q, p);
           changes.add(new AddAxiom(getOntology(), sub));
           applyChanges(changes);
           DLReasoner r = sm.getReasoner();
           r.getSubProperties(p);

        }
        catch(Exception e) {
           e.printStackTrace();
           fail();
        }
    }

    /**
     * Prints the asserted super properties of can_cause, ontology by ontology, and then runs two
     * reasoner property queries whose results are not checked.
     */
    public void testSubProperties2() {
        try {
            init(AbstractSuggestorTestCase.HEART_FAILURE_ONTOLOGY);
            OWLObjectProperty linkingPropsParent = getOWLObjectProperty(new URI("http://www.clef.org/owl/siemens/property-hierarchy.owl#relational_propery"));
            OWLObjectProperty canCause = getOWLObjectProperty(new URI("http://www.clef.org/owl/siemens/property-hierarchy.owl#can_cause"));
            DLReasoner r = sm.getReasoner();
            for (OWLOntology ontology : sm.getOWLOntologyManager().getOntologies()){

                System.out.println("ontology = " + ontology);
                // getSuperProperties with a single ontology reads only that ontology's axioms, so
                // the output shows which ontology asserts each parent.
                for (OWLObjectPropertyExpression p : canCause.getSuperProperties(ontology)){
                System.out.println("   p = " + p);
                }
            }
            r.getDescendantProperties(linkingPropsParent);
            r.getSubProperties(canCause);
        }
        catch (Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * Expects the link suggestor to return at least one link from A along forward in the links
     * test ontology.
     */
    public void testLinking() {
        try {
            init(AbstractSuggestorTestCase.LINKS_ONTOLOGY);
            OWLClass a = getOWLClass("A");
            OWLObjectProperty forward = getOWLObjectProperty("forward");
            LinkSuggestor ls = sm.getLinkSuggestor();
            Set<Link> links = ls.getLinks(a, forward);
            assertFalse(links.isEmpty());
            for(Link link : links) {
               System.out.println("link = " + link);
            }
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * Builds A subClassOf B and p subPropertyOf q, then queries descendants of restrictions that
     * use the inverse of p, alone and intersected with B.
     */
    public void testGetDescendantsOfRestrictionUsingInverseRole() {
        try {
            initEmpty();
            OWLClass a = getOWLClass("A", false);
            OWLClass b = getOWLClass("B", false);
            OWLObjectProperty p = getOWLObjectProperty("p", false);
            OWLObjectProperty q = getOWLObjectProperty("q", false);
            OWLDataFactory df = sm.getOWLDataFactory();
            DLReasoner reasoner = sm.getReasoner();
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            OWLSubClassAxiom aSubB = df.getOWLSubClassAxiom(a, b);
            changes.add(new AddAxiom(ont, aSubB));
            OWLObjectSubPropertyAxiom pSubQ = df.getOWLSubObjectPropertyAxiom(p, q);
            changes.add(new AddAxiom(ont, pSubQ));
            applyChanges(changes);
            // Expects the reasoner to report three classes, one more than the two named classes
            // added.
            assertTrue(reasoner.getClasses().size()==3);
            assertTrue(reasoner.getSubProperties(q).contains(p));
            OWLObjectPropertyExpression invP = df.getOWLObjectPropertyInverse(p);
            OWLRestriction invPSomeA = df.getOWLObjectSomeRestriction(invP, a);
            // This result and the one at 464 are discarded, so these queries fail the test only by
            // throwing.
            reasoner.getDescendantClasses(invPSomeA);
            Set<OWLDescription> ops = new HashSet<OWLDescription>();
            ops.add(b);
            ops.add(invPSomeA);
            OWLObjectIntersectionOf bAndInvPSomeA = df.getOWLObjectIntersectionOf(ops);
            reasoner.getDescendantClasses(bAndInvPSomeA);
        }
        catch (OWLException e) {
            e.printStackTrace();
            fail();
        }
    }


    // this acts as an example of getting descendants of classes that have constructs such as ExistsPR:R
    public void testSohoPizza() {
        try {
            init(AbstractSuggestorTestCase.PIZZA_ONTOLOGY);
            OWLClass pizza = getOWLClass("Pizza");
            OWLClass chicken = getOWLClass("ChickenTopping");
            OWLClass soho = getOWLClass("Soho");
            OWLObjectProperty isToppingOf = getOWLObjectProperty("isToppingOf");
            OWLDataFactory df = sm.getOWLDataFactory();
            // The inverse of isToppingOf gives the pizza-to-topping direction of the relation,
            // without naming a separate property.
            OWLObjectPropertyInverse hasTopping = df.getOWLObjectPropertyInverse(isToppingOf);
            OWLObjectSomeRestriction owlSome = df.getOWLObjectSomeRestriction(hasTopping, chicken);
            // Pizza that does not have chicken Topping
            OWLObjectComplementOf notHasToppingChicken = df.getOWLObjectComplementOf(owlSome);
            Set<OWLDescription> and = new HashSet<OWLDescription>();
            and.add(pizza);
            and.add(notHasToppingChicken);
            OWLObjectIntersectionOf pizzaThatDoesNotHaveChickenTopping = df.getOWLObjectIntersectionOf(and);
            Set<OWLClass> descs = sm.getReasoner().getDescendantClasses(pizzaThatDoesNotHaveChickenTopping);
            // Soho must be inferred under Pizza and not (inverse isToppingOf some ChickenTopping).
            assertTrue(descs.contains(soho));
        }
        catch(Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    /**
     * Builds an ontology in a separate OWL manager, adds A equivalent to (p some B), and loads it
     * into a FaCT++ Reasoner. The test passes as long as nothing throws.
     */
    public void testFactDiesInWindows() {
        String TEST_ONT = "http://www.co-ode.org/ontologies/test/ont.owl";
        
        
        // make ont
        OWLOntologyManager mngr = OWLManager.createOWLOntologyManager();
        try {
            // This local ont hides the inherited field, so the base-class helpers never see this
            // ontology.
            OWLOntology ont = mngr.createOntology(new URI(TEST_ONT));
            OWLDataFactory df = mngr.getOWLDataFactory();
            OWLClass a = df.getOWLClass(new URI(TEST_ONT + "A"));
            OWLClass b = df.getOWLClass(new URI(TEST_ONT + "B"));
            OWLObjectProperty p = df.getOWLObjectProperty(new URI(TEST_ONT + "p"));

            // a equivs p some b
            List<OWLOntologyChange> changes = new ArrayList<OWLOntologyChange>();
            Set<OWLDescription> equivs = new HashSet<OWLDescription>();
            equivs.add(a);
            equivs.add(df.getOWLObjectSomeRestriction(p, b));
            changes.add(new AddAxiom(ont, df.getOWLEquivalentClassesAxiom(equivs)));

            mngr.applyChanges(changes);

            // load reasoner
            Reasoner fact = new Reasoner(mngr);
            fact.loadOntologies(mngr.getOntologies());
        }
        catch (Exception e) {
            e.printStackTrace();
            fail();
        }
    }


}
