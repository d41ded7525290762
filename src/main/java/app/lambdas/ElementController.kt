package app.lambdas

/** Controller behind a form element. */
interface ElementController
