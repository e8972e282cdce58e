package village.witch

import village.visitor.VisitScript

/** The witch flies across on her broom. */
class WitchScript : VisitScript("fly")

/** Baba Yaga flies across in her mortar. */
class BabaYagaScript : VisitScript("fly")
